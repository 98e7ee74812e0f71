/*
 * A one-argument callback that turns a Boolean loading flag into a setLoading call on the captured
 * activity's progress dialog.
 */
package account.callbacks;

import com.welbeno.plex.ui.account.AccountActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AccountLoadingSetter extends Lambda implements Function1 {
    public final AccountActivity activity;

    public AccountLoadingSetter(AccountActivity accountActivity) {
        super(1);
        activity = accountActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        // Unboxing throws NullPointerException on a null flag, so callers must pass true or false.
        boolean doLoading = ((Boolean) obj).booleanValue();
        activity.getProgressDialog().setLoading(doLoading);
        return Unit.INSTANCE;
    }
}
