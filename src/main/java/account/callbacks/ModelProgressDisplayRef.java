/*
 * Bound reference to ProgressDialog.display(boolean) that BindVerifyBinderInitAlt installs as a
 * binder's loading callback, turning each Boolean flag into a display call on the dialog.
 */
package account.callbacks;

import com.welbeno.plex.ui.dialog.ProgressDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ModelProgressDisplayRef extends FunctionReferenceImpl implements Function1 {
    /**
     * A null flag throws when unboxed.
     */
    @Override
    public final Object invoke(Object obj) {
        ((ProgressDialog) this.receiver).display(((Boolean) obj).booleanValue());
        return Unit.INSTANCE;
    }

    public ModelProgressDisplayRef(ProgressDialog progressDialog) {
        super(1, progressDialog, ProgressDialog.class, "display", "display(Z)V", 0);
    }
}
