/*
 * Wraps the Alipay SDK call for one order as a suspendable step and turns the raw answer of
 * payTask.payV2 into an AlipayPurchase.PayResult. The task and order string are fixed at
 * construction. invoke builds a fresh instance through create with the given continuation and runs
 * its body at once with Unit. The body first rethrows any failure carried in the resumed result.
 */
package app.purchase;

import com.alipay.sdk.app.PayTask;
import com.welbeno.plex.ui.purchase.method.AlipayPurchase;

import base.Unit;

import coroutines.Continuation;

import functions.Function2;

import suspending.DebugMetadata;
import suspending.SuspendLambda;

import app.util.CoroutineUtils;

/**
 * 支付宝支付
 */
@DebugMetadata(
        c = "com.welbeno.plex.ui.purchase.method.AlipayPurchase$pay$2",
        f = "AlipayPurchase.kt",
        l = {},
        m = "invokeSuspend"
)
public final class AlipayPayCoroutine extends SuspendLambda implements Function2 {
    public final PayTask payTask;
    public final String orderString;

    public AlipayPayCoroutine(PayTask payTask, String orderString, Continuation<? super AlipayPayCoroutine> cont) {
        super(2, (Continuation) cont);
        this.payTask = payTask;
        this.orderString = orderString;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineUtils.throwOnFailure(result);
        // The order string is passed unchanged, and payV2's return value is wrapped without being
        // inspected.
        return new AlipayPurchase.PayResult(payTask.payV2(orderString, true));
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> cont) {
        // create copies both captured fields into a new instance, so each run is bound to its own
        // continuation.
        return (Continuation<Unit>) (Continuation) new AlipayPayCoroutine(payTask, orderString, (Continuation) cont);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((AlipayPayCoroutine) (Object) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }
}
