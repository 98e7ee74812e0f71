/*
 * Continuation state for the subscription screen's suspending recovery routine. It keeps the
 * activity and its progress layout across the suspension point, with the resumed result and a
 * state label. On resume, invokeSuspend saves the result, sets the label's high bit and calls the
 * routine again with the host activity and this continuation.
 */
package app.plans.ui;

import com.welbeno.plex.ui.purchase.SubscriptionActivity;
import com.welbeno.plex.widget.ProgressLayout;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.welbeno.plex.ui.purchase.SubscriptionActivity", f = "SubscriptionActivity.kt", l = 184, m = "recovery")
public final class RecoveryContinuation extends ContinuationImpl {
    public SubscriptionActivity activity;
    public ProgressLayout progress;
    public Object result;
    public int label;
    public final SubscriptionActivity host;

    public RecoveryContinuation(SubscriptionActivity subscriptionActivity, Continuation<? super RecoveryContinuation> continuation) {
        super((Continuation) continuation);
        this.host = subscriptionActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return SubscriptionActivity.recovery(this.host, this);
    }
}
