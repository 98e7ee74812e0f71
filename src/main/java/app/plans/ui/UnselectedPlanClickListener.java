package app.plans.ui;

import android.view.View;

import cg.c0_2;

/**
 * Same as SelectedPlanClickListener. A click within 300 ms of the previous accepted click is
 * dropped, otherwise the row becomes selected.
 */
public final class UnselectedPlanClickListener implements View.OnClickListener {

    public final c0_2 clickThrottle;
    public final PlanAdapter adapter;
    public final PlanAdapter.UnselectedPlanViewHolder holder;

    public UnselectedPlanClickListener(
            c0_2 clickThrottle,
            PlanAdapter adapter,
            PlanAdapter.UnselectedPlanViewHolder holder) {
        this.clickThrottle = clickThrottle;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        long curTimeMillis = System.currentTimeMillis();
        if ((curTimeMillis - clickThrottle.a) < 300) {
            return;
        }
        clickThrottle.a = curTimeMillis;
        // Selecting this row swaps its layout to the selected one. The row that was selected
        // before falls back to unselected.
        adapter.setSelectedPosition(holder.getBindingAdapterPosition());
    }
}
