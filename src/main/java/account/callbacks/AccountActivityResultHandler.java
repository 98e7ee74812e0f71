/*
 * Reacts to activity results for the account screen, choosing its reaction by the type fixed at
 * construction. With type 0, an OK result reloads the device list and logs an invitation-code
 * click; with any other type, an OK result opens the login screen and closes the account activity.
 */
package account.callbacks;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.welbeno.plex.ui.account.AccountActivity;
import com.welbeno.plex.ui.login.LoginActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AccountActivityResultHandler implements ActivityResultCallback<ActivityResult> {
    public AccountActivityResultHandler(AccountActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    public final int type;
    public final AccountActivity activity;
    public final void onActivityResult(ActivityResult result) {


        if (this.type != 0) {


            ActivityResult res = (ActivityResult)result;
            int state = AccountActivity.STATE_NONE;

            Intrinsics.checkNotNullParameter(this.activity, "this$0");
            // -1 is Activity.RESULT_OK; a cancelled or other result leaves the account screen as
            // it is.
            if (res.getResultCode() == -1) {
                int mode = LoginActivity.DEFAULT_REQUEST_CODE;
                // the last argument is the bit mask of the defaulted parameters
                activity.startActivity(LoginActivity.IntentFactory.createIntent(activity, false, false));

                // Finishing after starting login takes the account screen off the back stack, so
                // returning from login does not land on it again.
                activity.finish();
            }
        } else {

            ActivityResult res = (ActivityResult)result;
            int state = AccountActivity.STATE_NONE;
            Intrinsics.checkNotNullParameter(this.activity, "this$0");
            if (res.getResultCode() == -1) {
                this.activity.loadDevices(true);
                AccountActivity activity = this.activity;
                activity.getEventTracker().getEventLogger().logEvent(null, "click_invitation_code");
            }
        }
    }
}
