/*
 * Confirm-button action of the payment result dialog: it sets RESULT_OK on the StripeActivity and
 * finishes it. Because every dialog state uses it, the calling activity gets RESULT_OK even after
 * a pending or failed payment.
 */
package app.webpay.check;

import android.app.Activity;
import com.welbeno.plex.ui.purchase.pay.StripeActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StripeFinishAction extends Lambda implements Function0 {

  public final StripeActivity activity;

  @Override
  public final Object invoke() {
    Activity stripeActivity = this.activity;
    int finish = StripeActivity.REQUEST_CODE;
    stripeActivity.setResult(Activity.RESULT_OK);
    stripeActivity.finish();
    return Unit.INSTANCE;
  }

  public StripeFinishAction(StripeActivity activity) {
    super(0);
    this.activity = activity;
  }
}
