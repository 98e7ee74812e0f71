/*
 * Callback run when a Google Play payment is paid. It ignores its argument, logs a completion
 * message under the purchase's className tag, then finishes the payment in the PAID state.
 */
package app.purchase;

import app.logging.Logger2;

import com.evnozo.core.repository.entity.PaymentRecord;
import com.welbeno.plex.ui.purchase.method.GooglePurchase;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class GooglePaymentPaidHandler extends Lambda implements Function1 {
    public final GooglePurchase purchase;

    @Override
    public final Object invoke(Object p1) {
        // withTag stores the tag in the shared logger's thread-local before this log call.
        Logger2.withTag(this.purchase.className).log(
            "支付完成"
        );
        this.purchase.finishPayment(PaymentRecord.PaymentState.PAID);
        return Unit.INSTANCE;
    }

    public GooglePaymentPaidHandler(GooglePurchase purchase) {
        super(1);
        this.purchase = purchase;
    }
}
