/*
 * Starts a Stripe payment for an OrderInfo. It builds a StripePaymentCoroutine for the order's id
 * and launches it on the main dispatcher through the purchase's launchWithContext.
 */
package app.purchase;

import com.evnozo.core.repository.entity.OrderInfo;
import com.welbeno.plex.ui.purchase.method.StripePurchase;

import kotlin.Unit;

import kotlinx.coroutines.Dispatchers;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class StripePurchaseHandler extends Lambda implements Function1 {
    public final StripePurchase purchase;

    @Override
    public final Object invoke(Object p1) {
        OrderInfo info = (OrderInfo) p1;
        StripePurchase purchase = this.purchase;
        // Only the order id is taken from the order; no other OrderInfo field reaches the
        // coroutine.
        String orderId = info.getOrderId();
        // The continuation argument is null here.
        StripePaymentCoroutine coroutine = new StripePaymentCoroutine(purchase, orderId, null);
        purchase.launchWithContext(Dispatchers.getMain(), coroutine);
        return Unit.INSTANCE;
    }

    public StripePurchaseHandler(StripePurchase purchase) {
        super(1);
        this.purchase = purchase;
    }
}
