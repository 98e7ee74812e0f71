/*
 * A one-argument function reference that unboxes a Boolean and calls display with it on the
 * ProgressDialog bound at construction, returning Unit.
 */
package account.callbacks;

import com.welbeno.plex.ui.dialog.ProgressDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ProgressDialogDisplayRef extends FunctionReferenceImpl implements Function1 {

    public ProgressDialogDisplayRef(ProgressDialog progressDialog) {
        super(1, progressDialog, ProgressDialog.class, "display", "display(Z)V", 0);
    }

    @Override
    public final Object invoke(Object obj) {
        // A null argument fails this unboxing with a NullPointerException.
        boolean p0 = ((Boolean) obj).booleanValue();
        ((ProgressDialog) receiver).display(p0);
        return Unit.INSTANCE;
    }
}
