/*
 * Bound function reference that starts an Alipay payment for an OrderInfo. It reads the
 * "order_string" entry from the order's payment extras and builds a PayTask for the receiver's
 * activity. It then launches AlipayPurchaseCoroutine on the main dispatcher through the receiver's
 * launchWithContext.
 */
package app.purchase;

import androidx.fragment.app.FragmentActivity;

import com.alipay.sdk.app.PayTask;
import com.evnozo.core.repository.entity.OrderInfo;
import com.welbeno.plex.ui.purchase.method.AlipayPurchase;

import kotlin.Unit;

import kotlinx.coroutines.Dispatchers;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

public final class AlipayPurchaseFunction extends FunctionReferenceImpl implements Function1 {
    @Override
    public final Object invoke(Object p1) {
        OrderInfo info = (OrderInfo) p1;
        AlipayPurchase receiver = (AlipayPurchase) this.receiver;
        String orderString = info.getPaymentExtras().get("order_string");
        // A missing key becomes the empty string, so the coroutine is never handed null.
        String payOrderString = orderString == null ? "" : orderString;
        FragmentActivity activity = receiver.getActivity();
        // When getActivity returns null, nothing is launched and the call only returns Unit.
        if (activity != null) {
            PayTask task = new PayTask(activity);
            AlipayPurchaseCoroutine coroutine = new AlipayPurchaseCoroutine(receiver, task, payOrderString, info, null);
            receiver.launchWithContext(Dispatchers.getMain(), coroutine);
        }
        return Unit.INSTANCE;
    }

    public AlipayPurchaseFunction(Object p) {
        super(1, p, AlipayPurchase.class, "purchase", "purchase(Lcom/evnozo/core/repository/entity/OrderInfo;)V", 0);
    }
}
