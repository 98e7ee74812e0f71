/*
 * No-argument callback that opens the bind-email flow on the captured account activity for the
 * captured user and returns Unit; both are fixed at construction, so every call opens the flow for
 * the same user.
 */
package account.callbacks;

import com.evnozo.core.repository.entity.UserInfo;
import com.welbeno.plex.ui.account.AccountActivity;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class UpdateUserAction extends Lambda implements Function0 {
    public UpdateUserAction(AccountActivity activity,
                            UserInfo info) {
        super(0);

        this.activity = activity;
        this.userInfo = info;
    }

    public final AccountActivity activity;
    public final UserInfo userInfo;
    public final Object invoke() {
        AccountActivity.openBindEmail(this.activity, userInfo);
        return Unit.INSTANCE;
    }
}
