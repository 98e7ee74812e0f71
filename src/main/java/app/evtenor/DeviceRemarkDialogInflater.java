/*
 * Inflates the device remark dialog layout unattached and binds a cancel text, a confirm button
 * and an edit field into a DialogDeviceRemarkBinding. Lookups stop at the first missing child,
 * which is then named in a NullPointerException.
 */
package app.evtenor;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.ui.binding.DialogDeviceRemarkBinding;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBindings;

import com.welbeno.plex.R;

public final class DeviceRemarkDialogInflater extends FunctionReferenceImpl implements Function1 {
    public static final DeviceRemarkDialogInflater instance = new DeviceRemarkDialogInflater();

    public DeviceRemarkDialogInflater() {
        // Arity 1 plus owner, name and JVM signature describe the referenced inflate function.
        super( 1, DialogDeviceRemarkBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/welbeno/plex/databinding/DialogDeviceRemarkBinding;", 0 );
    }

    @Override
    public Object invoke(Object obj) {
        LayoutInflater layoutInflater = (LayoutInflater) obj;
        Intrinsics.f( layoutInflater, "p0" );
        View inflate = layoutInflater.inflate( R.layout.dialog_device_remark, null, false );
        // Each lookup first stores its ID in i so the error path names the view that failed.
        int i = R.id.btnCancel;
        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, i);
        if ( textView != null ) {
            i = R.id.btnConfirm;
            Button button = (Button) ViewBindings.findChildViewById(inflate, i);
            if ( button != null ) {
                i = R.id.editText;
                EditText editText = (EditText) ViewBindings.findChildViewById(inflate, i);
                if ( editText != null ) {
                    // The root must be a CardView for this cast to succeed.
                    return new DialogDeviceRemarkBinding( (CardView) inflate, textView, button, editText );
                }
            }
        }
        // Example: a layout lacking editText leaves i at R.id.editText and reports that resource
        // name.
        String resourceName = inflate.getResources().getResourceName( i );
        throw new NullPointerException("Missing required view with ID: ".concat( resourceName ));
    }
}
