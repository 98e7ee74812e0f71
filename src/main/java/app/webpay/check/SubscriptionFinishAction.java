/*
 * Confirm-button action of the subscription success dialog. It sets the StripeActivity's result to
 * RESULT_OK before finishing it, so that result is in place when the activity closes and returns
 * to its caller.
 */
package app.webpay.check;

import android.app.Activity;
import com.welbeno.plex.ui.purchase.pay.StripeActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SubscriptionFinishAction extends Lambda implements Function0 {

  public final StripeActivity activity;

  @Override
  public final Object invoke() {
    Activity stripeActivity = this.activity;
    int finish = StripeActivity.REQUEST_CODE;
    stripeActivity.setResult(Activity.RESULT_OK);
    stripeActivity.finish();
    return Unit.INSTANCE;
  }

  public SubscriptionFinishAction(StripeActivity activity) {
    super(0);
    this.activity = activity;
  }
}
