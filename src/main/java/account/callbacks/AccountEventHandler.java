/*
 * Forwards a user event to the account screen, calling updateUser with the event's user unless the
 * event type is logout.
 */
package account.callbacks;

import com.welbeno.plex.ui.account.AccountActivity;
import event.UserEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AccountEventHandler extends Lambda implements Function1 {
    public final AccountActivity $activity;

    @Override
    public final Object invoke(Object obj) {
        UserEvent userEvent = (UserEvent) obj;
        Intrinsics.checkNotNullParameter(userEvent, "it");
        // areEqual accepts null, so a null type counts as not logout and still updates; e.g. type
        // "login" updates, while "logout" does nothing.
        if (!Intrinsics.areEqual(userEvent.type, "logout")) {
            AccountActivity.updateUser(this.$activity, userEvent.user);
        }
        return Unit.INSTANCE;
    }

    public AccountEventHandler(AccountActivity accountActivity) {
        super(1);
        this.$activity = accountActivity;
    }
}
