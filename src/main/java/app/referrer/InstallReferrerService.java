/*
 * Declares a Binder interface with one call that sends a Bundle and gets a Bundle back, plus a
 * client-side Proxy that marshals that call over a remote IBinder.
 */
package app.referrer;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import z7.BinderStub;
import z7.RemoteProxy;

public interface InstallReferrerService extends IInterface
{
	Bundle getInstallReferrer( Bundle bundle )
		throws RemoteException;

	 abstract class Stub extends BinderStub implements InstallReferrerService
    {
		public static final int NO_FLAGS = 0;

		public static final class Proxy extends RemoteProxy implements InstallReferrerService
        {
			@Override
			public final Bundle getInstallReferrer( Bundle bundle )
				throws RemoteException
			{
				Parcel data = Parcel.obtain();
				// The interface token must match the descriptor the remote side checks, or the
				// call is rejected.
				data.writeInterfaceToken( "com.google.android.finsky.externalreferrer.IGetInstallReferrerService" );
				// marks the bundle as present
				data.writeInt( 1 );
				bundle.writeToParcel( data, 0 );
				Parcel reply = Parcel.obtain();

				try
				{
					// Transaction code 1 selects getInstallReferrer; flag 0 makes the call block
					// until the reply arrives.
					remote.transact( 1, data, reply, NO_FLAGS );
					reply.readException();
				}
				catch ( RuntimeException e )
				{
					reply.recycle();
					throw e;
				}
				finally
				{
					data.recycle();
				}

				Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
				// A leading int of 0 marks a null Bundle; any other value means one follows.
				Bundle result = reply.readInt() == 0 ? null : creator.createFromParcel( reply );
				reply.recycle();

				return result;
			}

			public Proxy( IBinder remote )
			{ super( remote ); }
		}
    }
}
