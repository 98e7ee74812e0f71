/*
 * Wires the checkout screen to a model's load. The loading flag drives the progress view, error
 * results go to the activity's shared error handling, and a delivered payment-method list is
 * filtered and shown. Each call assigns fresh handlers bound to this activity over any set before.
 */
package app.plans.ui;

import com.evnozo.core.app.model.base.ModelBinder;
import com.welbeno.plex.ui.purchase.CheckoutActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CheckoutBinder extends Lambda implements Function1 {
    public final CheckoutActivity activity;

    @Override
    public final Object invoke(Object obj) {
        ModelBinder modelBinder = (ModelBinder) obj;
        Intrinsics.checkNotNullParameter(modelBinder, "$this$load");
        modelBinder.onLoading = new CheckoutProgressObserver(this.activity);
        modelBinder.onResult = new CheckoutErrorHandler(this.activity);
        modelBinder.observe(this.activity, new CheckoutPaymentMethodsHandler(this.activity));
        return Unit.INSTANCE;
    }

    public CheckoutBinder(CheckoutActivity checkoutActivity) {
        super(1);
        this.activity = checkoutActivity;
    }
}
