/*
 * Inflates the appraise dialog layout with no parent and wraps its views in a
 * DialogAppraiseBinding. One shared instance is exposed as a Function1 over a LayoutInflater. Each
 * required child is looked up in turn. The first one not found ends the chain, and its resource
 * name is reported in a NullPointerException.
 */
package app.evtenor;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.ui.binding.DialogAppraiseBinding;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBindings;

import com.welbeno.plex.R;

public final class AppraiseDialogInflater extends FunctionReferenceImpl implements Function1 {
    public static final AppraiseDialogInflater instance = new AppraiseDialogInflater();

    public AppraiseDialogInflater() {
        // Arity 1, owner class, name and JVM signature describe the inflate function this
        // reference stands for.
        super( 1, DialogAppraiseBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/welbeno/plex/databinding/DialogAppraiseBinding;", 0 );
    }

    @Override
    public Object invoke(Object obj) {
        LayoutInflater layoutInflater = (LayoutInflater) obj;
        Intrinsics.f( layoutInflater, "p0" );
        // The view is not attached to any parent, so the caller decides where the root goes.
        View inflate = layoutInflater.inflate( R.layout.dialog_appraise, null, false );
        // i always holds the ID under test, so the failure path can report exactly which view was
        // missing.
        int i = R.id.btnDismiss;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, i);
        if ( imageView != null ) {
            i = R.id.btnEnsure;
            Button button = (Button) ViewBindings.findChildViewById(inflate, i);
            if ( button != null ) {
                i = R.id.btnFeedback;
                TextView textView = (TextView) ViewBindings.findChildViewById(inflate, i);
                if ( textView != null ) {
                    i = R.id.ivIcon;
                    // ivIcon, title and tvMessage are only checked for presence and are not passed
                    // to the binding.
                    if (((ImageView) ViewBindings.findChildViewById(inflate, i)) != null) {
                        i = R.id.title;
                        if (((TextView) ViewBindings.findChildViewById(inflate, i)) != null) {
                            i = R.id.tvMessage;
                            if (((TextView) ViewBindings.findChildViewById(inflate, i)) != null) {
                                // The layout root must be a CardView, or this cast throws
                                // ClassCastException.
                                return new DialogAppraiseBinding( (CardView) inflate, imageView, button, textView );
                            }
                        }
                    }
                }
            }
        }
        // Example: if btnEnsure is absent, i still holds R.id.btnEnsure and the message ends with
        // its full resource name.
        String resourceName = inflate.getResources().getResourceName( i );
        throw new NullPointerException("Missing required view with ID: ".concat( resourceName ));
    }
}
