/*
 * Function reference to ProgressKeepDialog.display that forwards each Boolean loading flag from
 * the registration binder to the dialog given at construction.
 */
package app.login;

import com.welbeno.plex.ui.dialog.ProgressKeepDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class RegisterDisplayRef extends FunctionReferenceImpl implements Function1 {
    public RegisterDisplayRef(ProgressKeepDialog progressKeepDialog) {
        super(1, progressKeepDialog, ProgressKeepDialog.class, "display", "display(Z)V", 0);
    }

    @Override
    public final Object invoke(Object p1) {
        // Unboxing a null flag throws.
        boolean loading = (Boolean) p1;
        ((ProgressKeepDialog) this.receiver).display(loading);
        return Unit.INSTANCE;
    }
}
