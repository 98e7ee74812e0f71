/*
 * Runs when setting the password succeeds. It hides the progress dialog and shows a dialog with a
 * tips title, a success message and a confirm button; the button runs SetPasswordFinishAction,
 * which returns RESULT_OK and closes the activity.
 */
package password;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.welbeno.plex.R;
import com.welbeno.plex.ui.dialog.CommonDialog;
import com.welbeno.plex.ui.password.SetPasswordActivity;
import kotlin.Unit;

public final class SetPasswordSuccessAction extends Lambda implements Function1 {
    public final /* synthetic */ SetPasswordActivity activity;

    public SetPasswordSuccessAction(SetPasswordActivity setPasswordActivity) {
        super(1);
        this.activity = setPasswordActivity;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        Unit unit = (Unit) obj;
        Intrinsics.checkNotNullParameter(unit, "it");
        // The progress dialog is hidden before the new dialog opens, so the two are not shown at
        // once.
        this.activity.getProgressDialog().display(false);
        SetPasswordActivity setPasswordActivity = this.activity;
        // getClass() only null-checks the activity before the dialog is built on it.
        setPasswordActivity.getClass();
        CommonDialog commonDialog = new CommonDialog(setPasswordActivity);
        // Static default-argument variants; the mask 2 leaves the second argument at its default
        CommonDialog.setTitle(commonDialog, R.string.alert_tips, "");
        CommonDialog.setMessage(commonDialog, R.string.set_password_success, "");
        commonDialog.setFirstButton(R.string.ensure, new SetPasswordFinishAction(setPasswordActivity));
        // Cancelling is turned off, so the dialog stays open until the confirm button runs the
        // finish action.
        commonDialog.setCancelable(false);
        commonDialog.show();
        return Unit.INSTANCE;
    }
}
