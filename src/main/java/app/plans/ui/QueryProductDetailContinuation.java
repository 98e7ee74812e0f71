/*
 * Continuation state for the billing helper's suspending product-detail query. It keeps the
 * helper, product id, resumed result and a state label across the suspension point. invokeSuspend
 * stores the result, sets the label's high bit and re-enters the query on the held helper with
 * this object, passing null for both other arguments.
 */
package app.plans.ui;

import com.welbeno.plex.ui.purchase.PlayPurchase;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.welbeno.plex.ui.purchase.PlayPurchase", f = "PlayPurchase.kt", l = 207, m = "queryProductDetail")
public final class QueryProductDetailContinuation extends ContinuationImpl {
    public PlayPurchase playPurchase;
    public String productId;
    public Object result;
    public int label;
    public final PlayPurchase purchase;

    public QueryProductDetailContinuation(PlayPurchase playPurchase, Continuation<? super QueryProductDetailContinuation> continuation) {
        super((Continuation) continuation);
        this.purchase = playPurchase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.purchase.queryProductDetail(null, null, this);
    }
}
