/*
 * Handles clicks on a selected plan row. Clicks within 300 ms of the last accepted one are
 * ignored; otherwise the adapter selects this holder's current position.
 */
package app.plans.ui;

import android.view.View;

import kotlin.jvm.internal.Ref.LongRef;

public final class SelectedPlanClickListener implements View.OnClickListener {

    public final LongRef clickThrottle;
    public final PlanAdapter adapter;
    public final PlanAdapter.SelectedPlanViewHolder holder;

    public SelectedPlanClickListener(
            LongRef clickThrottle, PlanAdapter adapter, PlanAdapter.SelectedPlanViewHolder holder) {
        this.clickThrottle = clickThrottle;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        long curTimeMillis = System.currentTimeMillis();
        // A new LongRef starts at 0, so the first click passes. Example: a click accepted at 1000
        // drops a click at 1200 and accepts one at 1300.
        if ((curTimeMillis - clickThrottle.element) < 300) {
            return;
        }
        clickThrottle.element = curTimeMillis;
        // If the holder is no longer bound, this returns NO_POSITION (-1), which
        // setSelectedPosition turns into row 0 on a non-empty list.
        adapter.setSelectedPosition(holder.getBindingAdapterPosition());
    }
}
