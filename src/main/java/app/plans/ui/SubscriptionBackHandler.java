/*
 * No-argument callback that runs the subscription screen's back action by calling onBackPressed on
 * the held activity, taking the same path as a back press.
 */
package app.plans.ui;

import com.welbeno.plex.ui.purchase.SubscriptionActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SubscriptionBackHandler extends Lambda implements Function0 {
    public final SubscriptionActivity activity;

    @Override
    public final Object invoke() {
        this.activity.onBackPressed();
        return Unit.INSTANCE;
    }

    public SubscriptionBackHandler(SubscriptionActivity subscriptionActivity) {
        super(0);
        this.activity = subscriptionActivity;
    }
}
