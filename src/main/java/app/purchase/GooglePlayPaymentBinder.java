/*
 * Configures a ModelBinder for one GooglePurchase. It installs GooglePurchaseSuccessHandler as the
 * binder's onResult and registers GooglePaymentPaidHandler through observe, with the purchase as
 * the observing owner.
 */
package app.purchase;

import com.evnozo.core.app.model.base.ModelBinder;
import com.welbeno.plex.ui.purchase.method.GooglePurchase;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class GooglePlayPaymentBinder extends Lambda implements Function1 {
    public final GooglePurchase purchase;

    @Override
    public final Object invoke(Object p1) {
        ModelBinder binder = (ModelBinder) p1;
        // onResult gets a handler that treats its argument as an error Resource, reports it and
        // removes the purchase view.
        binder.onResult = new GooglePurchaseSuccessHandler(this.purchase);
        GooglePurchase purchase = this.purchase;
        binder.observe(
            purchase,
            new GooglePaymentPaidHandler(
                purchase
            )
        );
        return Unit.INSTANCE;
    }

    public GooglePlayPaymentBinder(GooglePurchase purchase) {
        super(1);
        this.purchase = purchase;
    }
}
