/*
 * Result callback for the Stripe payment binder. Every Resource the ModelBinder delivers is
 * checked for null and then forwarded, with the owning activity, to
 * StripeActivity.handlePaymentResult. A null Resource throws before it reaches the handler.
 */
package app.webpay.check;

import com.welbeno.plex.ui.purchase.pay.StripeActivity;
import com.evnozo.core.repository.common.Resource;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StripeResultLambda extends Lambda implements Function1 {

  public final StripeActivity activity;

  @Override
  public final Object invoke(Object p1) {
    Resource it = (Resource) p1;
    Intrinsics.checkNotNullParameter(it, "it");
    StripeActivity.handlePaymentResult(this.activity, it);
    return Unit.INSTANCE;
  }

  public StripeResultLambda(StripeActivity activity) {
    super(1);
    this.activity = activity;
  }
}
