/*
 * No-argument callback that calls the static AccountActivity.observeSubscription with its
 * activity; LogoutFlowTask attaches it as the logout action of set-password dialogs and as the
 * logout confirm button.
 */
package account.callbacks;

import com.welbeno.plex.ui.account.AccountActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LogoutCallback extends Lambda implements Function0 {
    public final AccountActivity $activity;

    @Override
    public final Object invoke() {
        AccountActivity.observeSubscription(this.$activity);
        return Unit.INSTANCE;
    }

    public LogoutCallback(AccountActivity accountActivity) {
        super(0);
        this.$activity = accountActivity;
    }
}
