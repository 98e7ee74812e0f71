/*
 * Shows the subscription success dialog once the subscription binder observes an OrderInfo; the
 * order is only checked for null and its contents are not read. The dialog pairs a subscription
 * title with the payment success message. Its single confirm button runs SubscriptionFinishAction,
 * which sets RESULT_OK and closes the StripeActivity.
 */
package app.webpay.check;

import com.evnozo.core.repository.entity.OrderInfo;
import com.welbeno.plex.R;
import com.welbeno.plex.ui.dialog.CommonDialog;
import com.welbeno.plex.ui.purchase.pay.StripeActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SubscriptionSuccessLambda extends Lambda implements Function1 {

  public final StripeActivity activity;

  @Override
  public final Object invoke(Object p1) {
    Intrinsics.checkNotNullParameter((OrderInfo) p1, "it");
    StripeActivity stripeActivity = this.activity;
    CommonDialog dialog = new CommonDialog(stripeActivity);
    CommonDialog.setTitle(dialog, R.string.subscription_succeed, "");
    CommonDialog.setMessage(dialog, R.string.payment_success_message, "");
    dialog.setFirstButton(R.string.ensure, new SubscriptionFinishAction(stripeActivity));
    dialog.show();
    return Unit.INSTANCE;
  }

  public SubscriptionSuccessLambda(StripeActivity activity) {
    super(1);
    this.activity = activity;
  }
}
