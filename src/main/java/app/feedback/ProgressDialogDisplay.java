/*
 * Bound reference to ProgressDialog.display(boolean), which lets a dialog serve as a binder's
 * loading callback, as in FeedbackUploadBinder. The argument is cast to Boolean, so any other type
 * fails with ClassCastException.
 */
package app.feedback;

import com.welbeno.plex.ui.dialog.ProgressDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ProgressDialogDisplay extends FunctionReferenceImpl implements Function1 {
    public ProgressDialogDisplay(ProgressDialog progressDialog) {
        super(1, progressDialog, ProgressDialog.class, "display", "display(Z)V", 0);
    }

    @Override
    public final Unit invoke(Object z) {
        ((ProgressDialog) this.receiver).display((Boolean) z);
        return Unit.INSTANCE;
    }
}
