/*
 * Bound reference used as onLoading in PhoneAuthCodeBinderInit: each received value is cast to
 * Boolean, unboxed, and passed to display on the dialog given at construction.
 */
package app.login;

import com.welbeno.plex.ui.dialog.ProgressDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final
class PhoneProgressDisplayRef extends FunctionReferenceImpl implements Function1 {
    public PhoneProgressDisplayRef(final ProgressDialog dialog) {
        super(1, dialog, ProgressDialog.class, "display", "display(Z)V", 0);
    }

    @Override
    public final Object invoke(final Object p1) {
        ((ProgressDialog) this.receiver).display((Boolean) p1);
        return Unit.INSTANCE;
    }
}
