/*
 * Runs once logout delivers a UserInfo. It clears the loading state, starts the login screen, and
 * finishes the account activity so that it leaves the back stack.
 */
package account.callbacks;

import com.evnozo.core.repository.entity.UserInfo;
import com.welbeno.plex.ui.account.AccountActivity;
import com.welbeno.plex.ui.login.LoginActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LogoutOnUserInfo extends Lambda implements Function1 {
    public final AccountActivity activity;

    public LogoutOnUserInfo(AccountActivity accountActivity) {
        super(1);
        activity = accountActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((UserInfo) obj, "it");
        // Loading is cleared explicitly before navigating, because this activity is about to
        // finish.
        activity.getProgressDialog().setLoading(false);
        AccountActivity accountActivity = activity;
        // mask 6: both flags keep their default values
        accountActivity.startActivity(LoginActivity.IntentFactory.createIntent(accountActivity, false, false));
        // finish runs after startActivity, so the login screen replaces this one instead of
        // leaving an empty task.
        activity.finish();
        return Unit.INSTANCE;
    }
}
