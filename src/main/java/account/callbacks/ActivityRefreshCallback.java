/*
 * No-argument callback that opens the account activity's set-password flow by calling
 * openSetPassword; LogoutFlowTask uses it as a dialog's confirm action when the user has no
 * password.
 */
package account.callbacks;

import com.welbeno.plex.ui.account.AccountActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityRefreshCallback extends Lambda implements Function0 {
    public final AccountActivity $activity;

    @Override
    public final Object invoke() {
        this.$activity.openSetPassword();
        return Unit.INSTANCE;
    }

    public ActivityRefreshCallback(AccountActivity accountActivity) {
        super(0);
        this.$activity = accountActivity;
    }
}
