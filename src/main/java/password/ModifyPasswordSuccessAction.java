/*
 * Runs when the modify-password request succeeds: it hides the progress dialog, shows the success
 * message, returns RESULT_OK to the caller and closes the screen.
 */
package password;

import android.app.Activity;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.welbeno.plex.R;
import com.welbeno.plex.ui.password.ModifyPasswordActivity;
import util.DialogUtils;
import kotlin.Unit;

public final class ModifyPasswordSuccessAction extends Lambda implements Function1 {
    public final /* synthetic */ ModifyPasswordActivity activity;

    public ModifyPasswordSuccessAction(ModifyPasswordActivity modifyPasswordActivity) {
        super(1);
        this.activity = modifyPasswordActivity;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        Unit unit = (Unit) obj;
        // The value carries no data; it is only checked for null.
        Intrinsics.checkNotNullParameter(unit, "it");
        this.activity.getProgressDialog().display(false);
        DialogUtils.showMessage(R.string.modify_password_successfully, this.activity);
        // The result is set before finish() so that the launching screen receives RESULT_OK.
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.finish();
        return Unit.INSTANCE;
    }
}
