/*
 * Loading callback for the subscription binder. Each value the ModelBinder reports is cast to
 * Boolean, unboxed and passed to the StripeActivity's loader; a non-Boolean value would fail the
 * cast.
 */
package app.webpay.check;

import com.welbeno.plex.ui.purchase.pay.StripeActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SubscriptionLoadingLambda extends Lambda implements Function1 {

  public final StripeActivity activity;

  @Override
  public final Object invoke(Object value) {
    boolean boolValue = ((Boolean) value).booleanValue();
    this.activity.getLoader().setLoading(boolValue);
    return Unit.INSTANCE;
  }

  public SubscriptionLoadingLambda(StripeActivity activity) {
    super(1);
    this.activity = activity;
  }
}
