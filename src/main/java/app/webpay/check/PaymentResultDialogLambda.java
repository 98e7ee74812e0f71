/*
 * Turns a PaymentRecord into a CommonDialog whose title and message are picked from the record's
 * state. The dialog has one confirm button, which finishes the StripeActivity through
 * StripeFinishAction.
 */
package app.webpay.check;

import com.evnozo.core.repository.entity.PaymentRecord;
import com.welbeno.plex.R;
import com.welbeno.plex.ui.dialog.CommonDialog;
import com.welbeno.plex.ui.purchase.pay.StripeActivity;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PaymentResultDialogLambda extends Lambda implements Function1 {

  public final StripeActivity activity;

  @Override
  public final Object invoke(Object p1) {
    PaymentRecord record = (PaymentRecord) p1;
    Intrinsics.checkNotNullParameter(record, "it");
    String state = record.getState();
    Pair<Integer, Integer> pair;
    // State "paid" picks the success strings and "paying" the pending ones. Any other value, null
    // included, falls through to the failed strings, so an unlisted state such as "refunded" is
    // shown as a failure.
    if (Intrinsics.areEqual(state, "paid")) {
      Integer title = R.string.payment_success_title;
      Integer message = R.string.payment_success_message;
      pair = new Pair<>(title, message);
    } else if (Intrinsics.areEqual(state, "paying")) {
      Integer title = R.string.payment_pending_title;
      Integer message = R.string.payment_pending_message;
      pair = new Pair<>(title, message);
    } else {
      Integer title = R.string.payment_failed_title;
      Integer message = R.string.payment_failed_message;
      pair = new Pair<>(title, message);
    }
    // The pair holds the resource ids boxed as Integer, so they are unboxed through Number before
    // being passed to the dialog.
    int titleRes = ((Number) pair.getFirst()).intValue();
    int messageRes = ((Number) pair.getSecond()).intValue();
    StripeActivity it = this.activity;
    CommonDialog dialog = new CommonDialog(it);
    CommonDialog.setTitle(dialog, titleRes, "");
    CommonDialog.setMessage(dialog, messageRes, "");
    dialog.setFirstButton(R.string.ensure, new StripeFinishAction(it));
    dialog.show();
    return Unit.INSTANCE;
  }

  public PaymentResultDialogLambda(StripeActivity activity) {
    super(1);
    this.activity = activity;
  }
}
