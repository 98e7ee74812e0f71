/*
 * Result callback for the subscription binder. Each non-null Resource goes to
 * StripeActivity.handlePaymentResult, so subscription results and order-payment results are
 * handled by the same static method.
 */
package app.webpay.check;

import com.welbeno.plex.ui.purchase.pay.StripeActivity;
import com.evnozo.core.repository.common.Resource;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SubscriptionResultLambda extends Lambda implements Function1 {

  public final StripeActivity activity;

  @Override
  public final Object invoke(Object p1) {
    Resource it = (Resource) p1;
    Intrinsics.checkNotNullParameter(it, "it");
    StripeActivity.handlePaymentResult(this.activity, it);
    return Unit.INSTANCE;
  }

  public SubscriptionResultLambda(StripeActivity activity) {
    super(1);
    this.activity = activity;
  }
}
