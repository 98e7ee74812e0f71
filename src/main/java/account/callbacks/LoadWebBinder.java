/*
 * Sets up the ModelBinder for the web-address load on the account screen. Results go to the
 * activity's consumeError, and a delivered host string goes to DeleteAccountUrlHandler, which
 * opens the delete-account page.
 */
package account.callbacks;

import com.evnozo.core.app.model.base.ModelBinder;
import com.welbeno.plex.ui.account.AccountActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LoadWebBinder extends Lambda implements Function1 {
    public final AccountActivity activity;

    public LoadWebBinder(AccountActivity accountActivity) {
        super(1);
        activity = accountActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        ModelBinder it = (ModelBinder) obj;
        Intrinsics.checkNotNullParameter(it, "$this$loadWeb");
        // No onLoading hook is assigned for this request.
        it.onResult = new AccountConsumeErrorRef(activity);
        it.observe(activity, new DeleteAccountUrlHandler(activity));
        return Unit.INSTANCE;
    }
}
