/*
 * Passes each non-null Resource it receives to the account activity's handleError, serving as a
 * binder's result callback.
 */
package account.callbacks;

import com.evnozo.core.repository.common.Resource;
import com.welbeno.plex.ui.account.AccountActivity;
import app.ui.base.PlexWrapper;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActivityErrorHandler extends Lambda implements Function1 {
    public final AccountActivity $activity;

    @Override
    public final Object invoke(Object obj) {
        Resource resource = (Resource) obj;
        // A null argument throws NullPointerException here, so handleError never sees null.
        Intrinsics.checkNotNullParameter(resource, "it");
        this.$activity.handleError(resource);
        return Unit.INSTANCE;
    }

    /**
     * Keeps the activity it was built with; every invocation uses that same instance.
     */
    public ActivityErrorHandler(AccountActivity accountActivity) {
        super(1);
        this.$activity = accountActivity;
    }
}
