/*
 * Continuation state for the subscription screen's suspending plan-click routine. It holds the
 * activity, plan and progress layout across suspension points, plus the resumed result and a state
 * label. On resume, invokeSuspend records the result, sets the label's high bit and re-enters the
 * routine with this object, passing null as the plan argument.
 */
package app.plans.ui;

import com.evnozo.core.repository.entity.PlanDetail;
import com.welbeno.plex.ui.purchase.SubscriptionActivity;
import com.welbeno.plex.widget.ProgressLayout;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.welbeno.plex.ui.purchase.SubscriptionActivity", f = "SubscriptionActivity.kt", l = {167, 169}, m = "clickPlan")
public final class ClickPlanContinuation extends ContinuationImpl {
    public SubscriptionActivity activity;
    public PlanDetail plan;
    public ProgressLayout progress;
    public Object result;
    public int label;
    public final SubscriptionActivity host;

    public ClickPlanContinuation(SubscriptionActivity subscriptionActivity, Continuation<? super ClickPlanContinuation> continuation) {
        super((Continuation) continuation);
        this.host = subscriptionActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return SubscriptionActivity.clickPlan(this.host, null, this);
    }
}
