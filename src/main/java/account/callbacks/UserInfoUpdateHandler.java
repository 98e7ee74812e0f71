/*
 * Observer that passes each non-null UserInfo to the static AccountActivity.updateUser for its
 * activity; AccountBinderInit registers it on the account binder.
 */
package account.callbacks;

import com.evnozo.core.repository.entity.UserInfo;
import com.welbeno.plex.ui.account.AccountActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UserInfoUpdateHandler extends Lambda implements Function1 {
    public final AccountActivity $activity;

    @Override
    public final Object invoke(Object obj) {
        UserInfo userInfo = (UserInfo) obj;
        // A null UserInfo throws NullPointerException here, so updateUser never receives null.
        Intrinsics.checkNotNullParameter(userInfo, "it");
        AccountActivity.updateUser(this.$activity, userInfo);
        return Unit.INSTANCE;
    }

    public UserInfoUpdateHandler(AccountActivity accountActivity) {
        super(1);
        this.$activity = accountActivity;
    }
}
