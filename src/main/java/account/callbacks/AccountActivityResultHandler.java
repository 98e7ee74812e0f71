package account.callbacks;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.welbeno.plex.ui.account.AccountActivity;
import com.welbeno.plex.ui.login.LoginActivity;

import lang.Intrinsics;

public final class AccountActivityResultHandler implements ActivityResultCallback {
    public AccountActivityResultHandler(AccountActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    public final int type;
    public final AccountActivity activity;
    public final void onActivityResult(Object result) {


        // Any nonzero type handles the login result; type 0 handles the invitation-code result.
        if (this.type != 0) {


            ActivityResult res = (ActivityResult)result;
            int state = AccountActivity.STATE_NONE;

            Intrinsics.checkNotNullParameter(this.activity, "this$0");
            // A result code of -1 is Activity.RESULT_OK; other results are ignored.
            if (res.mResultCode == -1) {
                int mode = LoginActivity.DEFAULT_TYPE;
                // the last argument is the bit mask of the defaulted parameters
                activity.startActivity(LoginActivity.Companion.createIntent(activity, false, false, 6));

                activity.finish();
            }
        } else {

            ActivityResult res = (ActivityResult)result;
            int state = AccountActivity.STATE_NONE;
            Intrinsics.checkNotNullParameter(this.activity, "this$0");
            if (res.mResultCode == -1) {
                // On success the device list reloads and the invitation-code click is logged.
                this.activity.loadDevices(true);
                AccountActivity activity = this.activity;
                activity.getAnalytics().getTracker().logEvent(null, "click_invitation_code");
            }
        }
    }
}
