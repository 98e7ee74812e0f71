/*
 * Click listener for a device-count row. After the same shared 300 ms throttle, it passes the
 * row's list item to the adapter's onItemClick callback and then marks that row as selected.
 * Because the callback runs first, it still sees the adapter's previous selectedPosition.
 */
package app.plans.ui;

import android.view.View;

import com.welbeno.plex.ui.purchase.PlansActivity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class PlanItemClickListener implements View.OnClickListener {
    public final Ref.LongRef clickThrottle;
    public final PlansActivity.DeviceCountAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        Ref.LongRef longRef = this.clickThrottle;
        // ignore clicks that follow the previous one within 300 ms
        if (currentTimeMillis - longRef.element >= 300) {
            longRef.element = currentTimeMillis;
            PlansActivity.DeviceCountAdapter planAdapter = this.adapter;
            Function1 function1 = planAdapter.onItemClick;
            // The position is fixed when the listener is built. If the list shrinks afterwards,
            // get throws for an index past the end.
            Object obj = planAdapter.list.get(this.position);
            Intrinsics.checkNotNullExpressionValue(obj, "list[position]");
            function1.invoke(obj);
            PlansActivity.DeviceCountAdapter planAdapter2 = this.adapter;
            planAdapter2.selectedPosition = this.position;
            // A full refresh rebinds every row, so both the previously selected row and this one
            // are redrawn.
            planAdapter2.notifyDataSetChanged();
        }
    }

    public PlanItemClickListener(Ref.LongRef longRef, PlansActivity.DeviceCountAdapter planAdapter, int position) {
        this.clickThrottle = longRef;
        this.adapter = planAdapter;
        this.position = position;
    }
}
