package app.webpay.check;

import android.app.Activity;
import com.welbeno.plex.ui.purchase.pay.StripeActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Confirm-button action after a subscription: reports RESULT_OK (-1) and closes the Stripe screen.
 */
public final class SubscriptionFinishAction extends Lambda implements Function0 {

  public final StripeActivity activity;

  @Override
  public final Object invoke() {
    Activity setResult$iv = this.activity;
    int finish = StripeActivity.REQUEST_CODE;
    setResult$iv.setResult(Activity.RESULT_OK);
    setResult$iv.finish();
    return Unit.INSTANCE;
  }

  public SubscriptionFinishAction(StripeActivity $receiver) {
    super(0);
    this.activity = $receiver;
  }
}
