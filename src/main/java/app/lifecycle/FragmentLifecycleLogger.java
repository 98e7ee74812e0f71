/*
 * Logs activity and fragment lifecycle events as Application.ActivityLifecycleCallbacks. When an
 * activity is created, a FragmentActivity gets the single shared fragmentCallbacks object
 * registered on its support FragmentManager, so later fragment events from that activity reach the
 * nested FragmentCallbacks class. Activity create, destroy and save-state events are logged
 * through Logs.log. Fragment activity-created, attach, destroy and detach events are logged with
 * the hash code of the reporting manager. Every other callback only checks its arguments for null,
 * which throws before anything else runs.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.logging.Logs;
import kotlin.jvm.internal.Intrinsics;

/**
 * Logs lifecycle events related to {@link Activity} and
 * {@link Fragment} components.
 */

public final class FragmentLifecycleLogger
	implements Application.ActivityLifecycleCallbacks
{
	/**
	 * Only a FragmentActivity exposes a support FragmentManager, so plain activities are logged
	 * but get no fragment callbacks; each created FragmentActivity registers the same
	 * fragmentCallbacks object on its own manager.
	 */
	@Override
	public final void onActivityCreated( Activity activity, Bundle bundle )
	{
		// checkNotNullParameter throws when activity is null, so a null never reaches the manager
		// lookup or the log call.
		Intrinsics.checkNotNullParameter( activity, "activity" );

		if ( activity instanceof FragmentActivity )
		{
			FragmentManager fm = ( (FragmentActivity) activity ).getSupportFragmentManager();
			FragmentManager.FragmentLifecycleCallbacks fCallbacks = this.fragmentCallbacks;

			// Passing true makes the registration recursive, so fragments held by child fragment
			// managers of this manager are reported too.
			fm.registerFragmentLifecycleCallbacks( fCallbacks, true );
		}

		Logs.log( activity, "Created" );
	}

	@Override
	public final void onActivityDestroyed( Activity activity )
	{
		Intrinsics.checkNotNullParameter( activity, "activity" );
		Logs.log( activity, "Destroyed" );
	}

	/**
	 * Paused, resumed, started and stopped events are not logged; the null check is all these
	 * methods do.
	 */
	@Override
	public final void onActivityPaused( Activity activity )
	{ Intrinsics.checkNotNullParameter( activity, "activity" ); }

	@Override
	public final void onActivityResumed( Activity activity )
	{ Intrinsics.checkNotNullParameter( activity, "activity" ); }

	@Override
	public final void onActivitySaveInstanceState( Activity activity, Bundle outState )
	{
		Intrinsics.checkNotNullParameter( activity, "activity" );
		Intrinsics.checkNotNullParameter( outState, "outState" );
		Logs.log( activity, "SaveInstanceState" );
	}

	@Override
	public final void onActivityStarted( Activity activity )
	{ Intrinsics.checkNotNullParameter( activity, "activity" ); }

	@Override
	public final void onActivityStopped( Activity activity )
	{ Intrinsics.checkNotNullParameter( activity, "activity" ); }

	/**
	 * One FragmentCallbacks instance, created with the logger and shared by every activity's
	 * fragment manager that onActivityCreated registers it on; it keeps no state of its own.
	 */
	public final FragmentCallbacks fragmentCallbacks = new FragmentCallbacks();

	/**
	 * Each logged message is the event name, then " fm=" and the manager's hash code, for example
	 * "Attached fm=12345".
	 */
	public static final class FragmentCallbacks
		extends FragmentManager.FragmentLifecycleCallbacks
	{
		@Override
		public final void onFragmentActivityCreated
			( FragmentManager fm, Fragment fragment, Bundle bundle )
		{
			Intrinsics.checkNotNullParameter( fm, "fm" );
			Intrinsics.checkNotNullParameter( fragment, "f" );

			// The manager hash code tells apart events reported through different FragmentManager
			// instances, since one callbacks object serves several managers.
			Logs.log( fragment, new StringBuilder( "ActivityCreated fm=" ).append( fm.hashCode() ).toString() );
		}

		@Override
		public final void onFragmentAttached
			( FragmentManager fm, Fragment fragment, Context context )
		{
			Intrinsics.checkNotNullParameter( fm, "fm" );
			Intrinsics.checkNotNullParameter( fragment, "f" );
			Intrinsics.checkNotNullParameter( context, "context" );

			Logs.log( fragment, new StringBuilder( "Attached fm=" ).append( fm.hashCode() ).toString() );
		}

		/**
		 * Created, pre-attach, pre-create, view and save-state events are accepted but not logged.
		 */
		@Override
		public final void onFragmentCreated
			( FragmentManager fm, Fragment fragment, Bundle bundle )
		{
			Intrinsics.checkNotNullParameter( fm, "fm" );
			Intrinsics.checkNotNullParameter( fragment, "f" );
		}

		@Override
		public final void onFragmentDestroyed( FragmentManager fm, Fragment fragment )
		{
			Intrinsics.checkNotNullParameter( fm, "fm" );
			Intrinsics.checkNotNullParameter( fragment, "f" );
			Logs.log( fragment, new StringBuilder( "Destroyed fm=" ).append( fm.hashCode() ).toString() );
		}

		@Override
		public final void onFragmentDetached( FragmentManager fm, Fragment fragment )
		{
			Intrinsics.checkNotNullParameter( fm, "fm" );
			Intrinsics.checkNotNullParameter( fragment, "f" );
			Logs.log( fragment, new StringBuilder( "Detached fm=" ).append( fm.hashCode() ).toString() );
		}

		@Override
		public final void onFragmentPaused( FragmentManager fm, Fragment fragment )
		{
			Intrinsics.checkNotNullParameter( fm, "fm" );
			Intrinsics.checkNotNullParameter( fragment, "f" );
		}

		@Override
		public final void onFragmentPreAttached
			( FragmentManager fm, Fragment fragment, Context context )
		{
			Intrinsics.checkNotNullParameter( fm, "fm" );
			Intrinsics.checkNotNullParameter( fragment, "f" );
			Intrinsics.checkNotNullParameter( context, "context" );
		}

		@Override
		public final void onFragmentPreCreated
			( FragmentManager fm, Fragment fragment, Bundle savedInstanceState )
		{
			Intrinsics.checkNotNullParameter( fm, "fm" );
			Intrinsics.checkNotNullParameter( fragment, "f" );
		}

		@Override
		public final void onFragmentResumed( FragmentManager fm, Fragment fragment )
		{
			Intrinsics.checkNotNullParameter( fm, "fm" );
			Intrinsics.checkNotNullParameter( fragment, "f" );
		}

		@Override
		public final void onFragmentSaveInstanceState
			( FragmentManager fm, Fragment fragment, Bundle outState )
		{
			Intrinsics.checkNotNullParameter( fm, "fm" );
			Intrinsics.checkNotNullParameter( fragment, "f" );
			Intrinsics.checkNotNullParameter( outState, "outState" );
		}

		@Override
		public final void onFragmentStarted( FragmentManager fm, Fragment fragment )
		{
			Intrinsics.checkNotNullParameter( fm, "fm" );
			Intrinsics.checkNotNullParameter( fragment, "f" );
		}

		@Override
		public final void onFragmentStopped( FragmentManager fm, Fragment fragment )
		{
			Intrinsics.checkNotNullParameter( fm, "fm" );
			Intrinsics.checkNotNullParameter( fragment, "f" );
		}

		@Override
		public final void onFragmentViewCreated
			( FragmentManager fm, Fragment fragment, View view, Bundle savedInstanceState )
		{
			Intrinsics.checkNotNullParameter( fm, "fm" );
			Intrinsics.checkNotNullParameter( fragment, "f" );
			Intrinsics.checkNotNullParameter( view, "v" );
		}

		@Override
		public final void onFragmentViewDestroyed( FragmentManager fm, Fragment fragment )
		{
			Intrinsics.checkNotNullParameter( fm, "fm" );
			Intrinsics.checkNotNullParameter( fragment, "f" );
		}
	}
}
