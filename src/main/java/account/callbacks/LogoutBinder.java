/*
 * Sets up the ModelBinder for logout on the account screen. Loading changes toggle the activity's
 * progress dialog, and a delivered UserInfo triggers LogoutOnUserInfo, which moves the user to the
 * login screen.
 */
package account.callbacks;

import com.evnozo.core.app.model.base.ModelBinder;
import com.welbeno.plex.ui.account.AccountActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LogoutBinder extends Lambda implements Function1 {
    public final AccountActivity activity;

    public LogoutBinder(AccountActivity accountActivity) {
        super(1);
        activity = accountActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        ModelBinder it = (ModelBinder) obj;
        Intrinsics.checkNotNullParameter(it, "$this$logout");
        // Only onLoading is assigned; no onResult hook is set here.
        it.onLoading = new AccountLoadingSetter(activity);
        it.observe(activity, new LogoutOnUserInfo(activity));
        return Unit.INSTANCE;
    }
}
