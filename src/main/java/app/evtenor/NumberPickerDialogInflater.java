/*
 * Inflates the number picker dialog layout unattached and binds a RecyclerWheelView plus three
 * text views into a DialogNumberPickerBinding. The children are looked up one after another. The
 * first absent one is reported by resource name in a NullPointerException.
 */
package app.evtenor;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnozo.core.widget.RecyclerWheelView;

import app.ui.binding.DialogNumberPickerBinding;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBindings;

import com.welbeno.plex.R;

public final class NumberPickerDialogInflater extends FunctionReferenceImpl implements Function1 {
    public static final NumberPickerDialogInflater instance = new NumberPickerDialogInflater();

    public NumberPickerDialogInflater() {
        // Arity 1, owner class, name and JVM signature describe the inflate function this
        // reference represents.
        super( 1, DialogNumberPickerBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/welbeno/plex/databinding/DialogNumberPickerBinding;", 0 );
    }

    @Override
    public Object invoke(Object obj) {
        LayoutInflater layoutInflater = (LayoutInflater) obj;
        Intrinsics.f( layoutInflater, "p0" );
        View inflate = layoutInflater.inflate( R.layout.dialog_number_picker, null, false );
        // The wheel is looked up first, and its ID stays in i if it is missing.
        int i = R.id.recyclerWheel;
        RecyclerWheelView recyclerWheelView = (RecyclerWheelView) ViewBindings.findChildViewById(inflate, i);
        if ( recyclerWheelView != null ) {
            i = R.id.tvCancel;
            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, i);
            if ( textView != null ) {
                i = R.id.tvEnsure;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, i);
                // tvEnsure and tvHint follow tvCancel, so a missing tvCancel is reported before
                // either is checked.
                if ( textView2 != null ) {
                    i = R.id.tvHint;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, i);
                    if ( textView3 != null ) {
                        // Unlike the card dialogs, this layout's root must be a LinearLayout.
                        return new DialogNumberPickerBinding( (LinearLayout) inflate, recyclerWheelView, textView, textView2, textView3 );
                    }
                }
            }
        }
        // i holds the last ID tried, e.g. R.id.tvHint when only the hint is missing.
        String resourceName = inflate.getResources().getResourceName( i );
        throw new NullPointerException("Missing required view with ID: ".concat( resourceName ));
    }
}
