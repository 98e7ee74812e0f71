/*
 * Inflates the choose dialog layout unattached and binds two action views, a cancel image and a
 * message text into a DialogChooseBinding. The layout lookups run in a fixed order, and the first
 * missing one raises a NullPointerException naming it.
 */
package app.evtenor;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.ui.binding.DialogChooseBinding;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBindings;

import com.welbeno.plex.R;

public final class ChooseDialogInflater extends FunctionReferenceImpl implements Function1 {
    public static final ChooseDialogInflater instance = new ChooseDialogInflater();

    public ChooseDialogInflater() {
        // Arity 1 plus owner, name and JVM signature identify the inflate function being
        // referenced.
        super( 1, DialogChooseBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/welbeno/plex/databinding/DialogChooseBinding;", 0 );
    }

    @Override
    public Object invoke(Object obj) {
        LayoutInflater layoutInflater = (LayoutInflater) obj;
        Intrinsics.f( layoutInflater, "p0" );
        View inflate = layoutInflater.inflate( R.layout.dialog_choose, null, false );
        // btnFirst must be a Button while btnSecond is fetched as a TextView. Casting fails if the
        // layout uses other types.
        int i = R.id.btnFirst;
        Button button = (Button) ViewBindings.findChildViewById(inflate, i);
        if ( button != null ) {
            i = R.id.btnSecond;
            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, i);
            if ( textView != null ) {
                i = R.id.ivCancel;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, i);
                if ( imageView != null ) {
                    i = R.id.tvMessage;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, i);
                    if ( textView2 != null ) {
                        // The root view must be a CardView. All four found children go to the
                        // binding in lookup order.
                        return new DialogChooseBinding( (CardView) inflate, button, textView, imageView, textView2 );
                    }
                }
            }
        }
        // i is the ID whose lookup returned null, e.g. R.id.ivCancel when the cancel image is
        // absent.
        String resourceName = inflate.getResources().getResourceName( i );
        throw new NullPointerException("Missing required view with ID: ".concat( resourceName ));
    }
}
