/*
 * Binds ProgressDialog.display as a one-argument callback. Each call unboxes the Boolean it
 * receives and passes it to display on the bound dialog.
 */
package account.callbacks;

import com.welbeno.plex.ui.dialog.ProgressDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ShowProgressRef extends FunctionReferenceImpl implements Function1 {

    public ShowProgressRef(ProgressDialog progressDialog) {
        // The dialog is held as the reference's receiver.
        super(1, progressDialog, ProgressDialog.class, "display", "display(Z)V", 0);
    }

    @Override
    public final Object invoke(Object obj) {
        boolean p0 = ((Boolean) obj).booleanValue();
        ((ProgressDialog) receiver).display(p0);
        return Unit.INSTANCE;
    }
}
