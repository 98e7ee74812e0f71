/*
 * Configures the ModelBinder for paying an existing Stripe order. Loading changes drive the
 * activity's loader, and results go to StripeActivity.handlePaymentResult. An observed
 * PaymentRecord is shown in a result dialog. StripeTokenCallback passes this initializer to
 * queryPayment when the activity already has an order id.
 */
package app.webpay.check;

import com.evnozo.core.app.model.base.ModelBinder;
import com.welbeno.plex.ui.purchase.pay.StripeActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PaymentBinderInit extends Lambda implements Function1 {

  public final StripeActivity activity;

  @Override
  public final Object invoke(Object p1) {
    ModelBinder binder = (ModelBinder) p1;
    Intrinsics.checkNotNullParameter(binder, "$this$payment");
    binder.onLoading = new StripeLoadingLambda(this.activity);
    binder.onResult = new StripeResultLambda(this.activity);
    StripeActivity observe = this.activity;
    binder.observe(observe, new PaymentResultDialogLambda(observe));
    return Unit.INSTANCE;
  }

  public PaymentBinderInit(StripeActivity activity) {
    super(1);
    this.activity = activity;
  }
}
