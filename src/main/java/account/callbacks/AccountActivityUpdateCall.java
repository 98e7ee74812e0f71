/*
 * A no-argument callback that, when invoked, has the captured AccountActivity observe its
 * subscription through the static observeSubscription helper, then returns Unit.
 */
package account.callbacks;

import com.welbeno.plex.ui.account.AccountActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AccountActivityUpdateCall extends Lambda implements Function0 {
    public final AccountActivity activity;

    public AccountActivityUpdateCall(AccountActivity accountActivity) {
        super(0);
        activity = accountActivity;
    }

    @Override
    public final Object invoke() {
        // The activity comes only from the constructor, because invoke takes no input.
        AccountActivity.observeSubscription(activity);
        return Unit.INSTANCE;
    }
}
