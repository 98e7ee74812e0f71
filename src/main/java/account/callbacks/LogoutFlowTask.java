/*
 * Coroutine body that picks a logout path from the user's state, shows a dialog for it, then logs
 * a click_logout event. With neither email nor phone, or with no password, a SetPasswordDialog
 * offers a confirm action plus LogoutCallback; otherwise a CommonDialog asks to confirm logout.
 * invoke creates a fresh instance with the same activity and user and runs it at once.
 */
package account.callbacks;

import com.evnozo.core.repository.entity.UserInfo;
import com.welbeno.plex.R;
import com.welbeno.plex.ui.account.AccountActivity;
import com.welbeno.plex.ui.account.SetPasswordDialog;
import com.welbeno.plex.ui.dialog.CommonDialog;
import util.DialogUtils;
import androidx.fragment.app.FragmentActivity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.util.CoroutineUtils;

@DebugMetadata(c = "com.welbeno.plex.ui.account.AccountActivity$updateUser$9", f = "AccountActivity.kt", l = {}, m = "invokeSuspend")
public final class LogoutFlowTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AccountActivity screen;
    public final UserInfo $user;

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        AccountActivity accountActivity = this.screen;
        UserInfo userInfo = this.$user;
        // Both must be empty; e.g. email "" with phone "123" skips this branch and falls to the
        // password check.
        if (userInfo.getEmail().length() == 0 && userInfo.getPhone().length() == 0) {
            // No account bound yet: warn through the set-password dialog
            UpdateUserAction callback = new UpdateUserAction(accountActivity, userInfo);
            SetPasswordDialog dialog = new SetPasswordDialog(accountActivity);
            dialog.setOnConfirm(callback);
            dialog.setOnLogout(new LogoutCallback(accountActivity));
            dialog.show();
        } else if (!userInfo.getHasPassword()) {
            ActivityRefreshCallback callback = new ActivityRefreshCallback(accountActivity);
            SetPasswordDialog dialog = new SetPasswordDialog(accountActivity);
            dialog.setOnConfirm(callback);
            dialog.setOnLogout(new LogoutCallback(accountActivity));
            dialog.show();
        } else {
            LogoutCallback callback = new LogoutCallback(accountActivity);
            FragmentActivity activity = DialogUtils.findActivity(accountActivity);
            // If no FragmentActivity is found, no dialog appears, but the event below is still
            // logged.
            if (activity != null) {
                CommonDialog dialog = new CommonDialog(activity);
                CommonDialog.setMessage(dialog, R.string.alert_logout, "");
                dialog.setPositiveButton(R.string.alert_button_logout, callback);
                // Cancel is wired to CommonDialog.DISMISS; only the positive button runs
                // LogoutCallback.
                dialog.setNegativeButton(R.string.alert_button_cancel, CommonDialog.DISMISS);
                dialog.show();
            }
        }
        // Logged on every path, including when no dialog could be shown.
        accountActivity.getEventTracker().getEventLogger().logEvent(null, "click_logout");
        return Unit.INSTANCE;
    }

    public LogoutFlowTask(AccountActivity accountActivity, UserInfo userInfo, Continuation<? super LogoutFlowTask> continuation) {
        super(2, (Continuation) continuation);
        this.screen = accountActivity;
        this.$user = userInfo;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new LogoutFlowTask(this.screen, this.$user, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LogoutFlowTask) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
