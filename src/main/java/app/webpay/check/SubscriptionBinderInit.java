/*
 * Configures the ModelBinder for a Stripe plan subscription, in the same shape as
 * PaymentBinderInit. Loading goes to the activity's loader and results go to
 * StripeActivity.handlePaymentResult. An observed OrderInfo opens the subscription success dialog.
 * StripeTokenCallback supplies this initializer when the activity has no order id.
 */
package app.webpay.check;

import com.evnozo.core.app.model.base.ModelBinder;
import com.welbeno.plex.ui.purchase.pay.StripeActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SubscriptionBinderInit extends Lambda implements Function1 {

  public final StripeActivity activity;

  @Override
  public final Object invoke(Object p1) {
    ModelBinder binder = (ModelBinder) p1;
    Intrinsics.checkNotNullParameter(binder, "$this$subscription");
    binder.onLoading = new SubscriptionLoadingLambda(this.activity);
    binder.onResult = new SubscriptionResultLambda(this.activity);
    StripeActivity observe = this.activity;
    binder.observe(observe, new SubscriptionSuccessLambda(observe));
    return Unit.INSTANCE;
  }

  public SubscriptionBinderInit(StripeActivity activity) {
    super(1);
    this.activity = activity;
  }
}
