/*
 * Starts a web payment for an OrderInfo. The purchase, payment method and subscribe flag are
 * captured when the handler is built. On each call it launches a WebPaymentCoroutine with those
 * values and the given order, with the purchase as the host.
 */
package app.purchase;

import app.activity.DebouncedClickHost;

import com.evnozo.core.repository.entity.OrderInfo;
import com.evnozo.core.repository.entity.PaymentMethod;
import com.welbeno.plex.ui.purchase.method.WebPurchase;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class WebPurchaseHandler extends Lambda implements Function1 {
    public final WebPurchase purchase;
    public final PaymentMethod paymentMethod;
    /**
     * Passed unchanged to the coroutine, so one handler instance always uses the same flag.
     */
    public final boolean subscribe;

    @Override
    public final Object invoke(Object p1) {
        OrderInfo info = (OrderInfo) p1;
        WebPurchase purchase = this.purchase;
        // Unlike the Stripe and Alipay handlers, this one does not name the main dispatcher; it
        // launches through the default-context helper.
        DebouncedClickHost.DebouncedClickHelpers.launchWithDefaultContext(
            purchase,
            new WebPaymentCoroutine(
                purchase,
                this.paymentMethod,
                info,
                this.subscribe,
                null
            )
        );
        return Unit.INSTANCE;
    }

    public WebPurchaseHandler(WebPurchase purchase, PaymentMethod paymentMethod, boolean subscribe) {
        super(1);
        this.purchase = purchase;
        this.paymentMethod = paymentMethod;
        this.subscribe = subscribe;
    }
}
