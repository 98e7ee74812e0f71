/*
 * Handles clicks on an unselected plan row. Clicks within 300 ms of the last accepted click on the
 * same bound row are dropped; otherwise the adapter selects this row.
 */
package app.plans.ui;

import android.view.View;

import kotlin.jvm.internal.Ref.LongRef;

public final class UnselectedPlanClickListener implements View.OnClickListener {

    public final LongRef clickThrottle;
    public final PlanAdapter adapter;
    public final PlanAdapter.UnselectedPlanViewHolder holder;

    public UnselectedPlanClickListener(
            LongRef clickThrottle,
            PlanAdapter adapter,
            PlanAdapter.UnselectedPlanViewHolder holder) {
        this.clickThrottle = clickThrottle;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        long curTimeMillis = System.currentTimeMillis();
        // The ref is created per bind and shared only with this listener, so fast taps on two
        // different rows are both accepted.
        if ((curTimeMillis - clickThrottle.element) < 300) {
            return;
        }
        clickThrottle.element = curTimeMillis;
        // Selecting this row makes its position match selectedPosition, so on rebind it switches
        // to the selected layout and view holder.
        adapter.setSelectedPosition(holder.getBindingAdapterPosition());
    }
}
