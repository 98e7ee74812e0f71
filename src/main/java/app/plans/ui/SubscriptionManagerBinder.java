/*
 * Wires the subscription manager screen to a model's cancel request. Loading updates go to an
 * auto-renew toggle handler, results go to a payment request handler, and the observed outcome
 * goes to an order result handler, each bound to this activity. Each call replaces handlers set
 * before on that binder.
 */
package app.plans.ui;

import com.evnozo.core.app.model.base.ModelBinder;
import com.welbeno.plex.ui.purchase.SubscriptionManagerActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SubscriptionManagerBinder extends Lambda implements Function1 {
    public final SubscriptionManagerActivity activity;

    @Override
    public final Object invoke(Object obj) {
        ModelBinder modelBinder = (ModelBinder) obj;
        Intrinsics.checkNotNullParameter(modelBinder, "$this$cancel");
        modelBinder.onLoading = new AutoRenewToggleHandler(this.activity);
        modelBinder.onResult = new PaymentRequestHandler(this.activity);
        SubscriptionManagerActivity subscriptionManagerActivity = this.activity;
        modelBinder.observe(subscriptionManagerActivity, new OrderResultHandler(subscriptionManagerActivity));
        return Unit.INSTANCE;
    }

    public SubscriptionManagerBinder(SubscriptionManagerActivity subscriptionManagerActivity) {
        super(1);
        this.activity = subscriptionManagerActivity;
    }
}
