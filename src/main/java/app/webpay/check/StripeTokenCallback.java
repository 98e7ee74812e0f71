/*
 * Receives the outcome of Stripe token creation for a StripeActivity. On success, the token id is
 * sent to the view model in one of two ways. If the activity has no order id, it goes as a plan
 * subscription; otherwise it goes as a payment query for the existing order. Each path passes a
 * binder initializer that wires loading, result and success handling. On error, the loader is
 * stopped, the exception is logged under the activity's class name and a generic error toast is
 * shown.
 */
package app.webpay.check;

import app.logging.Logger2;
import app.model.coroutine.PlanJsonContext;
import app.model.coroutine.StripePaymentContinuation;
import app.model.coroutine.StripePaymentContinuationKt;
import app.model.coroutine.StripeSubscriptionContinuation;
import app.model.coroutine.StripeSubscriptionContinuationKt;
import com.evnozo.core.app.model.base.ModelBinder;
import com.evnozo.core.repository.entity.PaymentMethod;
import com.evnozo.core.repository.entity.PlanDetail;
import com.welbeno.plex.R;
import com.welbeno.plex.ui.purchase.pay.StripeActivity;
import com.stripe.android.ApiResultCallback;
import com.stripe.android.core.model.StripeModel;
import com.stripe.android.model.Token;
import kotlin.jvm.internal.Intrinsics;
import util.DialogUtils;

/**
 * StripeActivity 的 Token 回调，用于接收 Stripe 生成结果。
 */
public final class StripeTokenCallback implements ApiResultCallback<Token> {

  public final StripeActivity activity;

  @Override
  public final void onSuccess(Token stripeModel) {
    Token result = (Token) stripeModel;
    Intrinsics.checkNotNullParameter(result, "result");
    // No order yet: subscribe to the plan; otherwise pay the existing order.
    if (activity.orderId.length() == 0) {
      PlanJsonContext value = activity.getViewModel();
      PlanDetail postProcess = activity.plan;
      // plan and paymentMethod must both be set before a token arrives on the subscription path;
      // otherwise the Kotlin uninitialized-property exception is thrown.
      if (postProcess == null) {
        Intrinsics.throwUninitializedPropertyAccessException("plan");
        throw null;
      }
      PaymentMethod postProcess2 = activity.paymentMethod;
      if (postProcess2 == null) {
        Intrinsics.throwUninitializedPropertyAccessException("method");
        throw null;
      }
      String str = result.getId();
      SubscriptionBinderInit configure = new SubscriptionBinderInit(activity);

      Intrinsics.checkNotNullParameter(str, "token");
      StripeSubscriptionContinuationKt.subscribe(value, postProcess, postProcess2, str, configure);
    } else {
      String orderId = activity.orderId;
      PlanJsonContext value = activity.getViewModel();
      String str = result.getId();
      PaymentBinderInit configure = new PaymentBinderInit(activity);

      Intrinsics.checkNotNullParameter(orderId, "orderId");
      Intrinsics.checkNotNullParameter(str, "token");

      StripePaymentContinuationKt.queryPayment(value, orderId, str, configure);
    }
  }

  @Override
  public final void onError(Exception e) {
    Intrinsics.checkNotNullParameter(e, "e");
    // Loading is switched off here because on the error path no ModelBinder is set up to report a
    // final loading state.
    activity.getLoader().setLoading(false);
    Logger2.withTag(activity.className).error("Stripe 支付异常 " + e);
    DialogUtils.showToast(R.string.payment_unknown_error, activity);
  }

  public StripeTokenCallback(StripeActivity activity) {
    this.activity = activity;
  }
}
