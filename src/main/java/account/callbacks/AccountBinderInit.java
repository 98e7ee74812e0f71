/*
 * Configures a ModelBinder for the account screen: loading flags toggle the activity's progress
 * view, results go to the activity's handleError, and each observed UserInfo is passed to
 * updateUser.
 */
package account.callbacks;

import com.evnozo.core.app.model.base.ModelBinder;
import com.welbeno.plex.ui.account.AccountActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AccountBinderInit extends Lambda implements Function1 {
    public final AccountActivity $activity;

    @Override
    public final Object invoke(Object obj) {
        ModelBinder modelBinder = (ModelBinder) obj;
        // Throws NullPointerException for a null binder, before any callback is assigned.
        Intrinsics.checkNotNullParameter(modelBinder, "$this$load");
        modelBinder.onLoading = new ProgressVisibilityHandler(this.$activity);
        modelBinder.onResult = new ActivityErrorHandler(this.$activity);
        AccountActivity accountActivity = this.$activity;
        // Observation is set up only after both callbacks are in place, with the activity passed
        // as the observing owner.
        modelBinder.observe(accountActivity, new UserInfoUpdateHandler(accountActivity));
        return Unit.INSTANCE;
    }

    public AccountBinderInit(AccountActivity accountActivity) {
        super(1);
        this.$activity = accountActivity;
    }
}
