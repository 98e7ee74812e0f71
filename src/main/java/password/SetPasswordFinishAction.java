/*
 * Button action for the set-password success dialog: it reports RESULT_OK to the caller and then
 * closes the activity.
 */
package password;

import android.app.Activity;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import com.welbeno.plex.ui.password.SetPasswordActivity;
import kotlin.Unit;

public final class SetPasswordFinishAction extends Lambda implements Function0 {
    public final /* synthetic */ SetPasswordActivity activity;

    public SetPasswordFinishAction(SetPasswordActivity setPasswordActivity) {
        super(0);
        this.activity = setPasswordActivity;
    }

    @Override // Function0
    public final Object invoke() {
        // setResult must come before finish() for the caller to receive RESULT_OK.
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.finish();
        return Unit.INSTANCE;
    }
}
