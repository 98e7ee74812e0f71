/*
 * Click listener for a plan row that passes the row's plan to the adapter's onSelect callback,
 * throttled through a shared long reference. Every listener given the same reference is therefore
 * throttled together.
 */
package app.plans.ui;

import android.view.View;

import com.evnozo.core.repository.entity.PlanDetail;
import com.welbeno.plex.ui.purchase.PlansActivity;

import kotlin.jvm.internal.Ref;

public final class PlanDetailClickListener implements View.OnClickListener {
    public final Ref.LongRef clickThrottle;
    public final PlansActivity.PlanAdapter callback;
    public final PlanDetail plan;

    @Override
    public final void onClick(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        Ref.LongRef longRef = this.clickThrottle;
        // ignore clicks that follow the previous one within 300 ms
        if (currentTimeMillis - longRef.element >= 300) {
            // The stamp moves only on accepted clicks. With a first click at 1000 ms, clicks at
            // 1200 and 1299 ms are dropped, and one at 1300 ms passes.
            longRef.element = currentTimeMillis;
            this.callback.onSelect.invoke(this.plan);
        }
    }

    public PlanDetailClickListener(Ref.LongRef longRef, PlansActivity.PlanAdapter planSelectCallback, PlanDetail planDetail) {
        this.clickThrottle = longRef;
        this.callback = planSelectCallback;
        this.plan = planDetail;
    }
}
