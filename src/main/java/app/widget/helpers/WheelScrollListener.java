/*
 * Keeps a RecyclerWheelView's selection in step with scrolling. It calls updateSelection on every
 * scroll step and once more when scrolling stops.
 */
package app.widget.helpers;

import androidx.recyclerview.widget.RecyclerView;

import com.evnozo.core.widget.RecyclerWheelView;

import kotlin.jvm.internal.Intrinsics;

public final class WheelScrollListener extends RecyclerView.OnScrollListener {
    public final RecyclerWheelView recyclerWheelView;

    public WheelScrollListener(RecyclerWheelView view) {
        this.recyclerWheelView = view;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        // newState 0 is RecyclerView.SCROLL_STATE_IDLE, so this extra call runs against the list's
        // resting position after a drag or fling.
        if (newState == 0) {
            RecyclerWheelView.updateSelection(this.recyclerWheelView, recyclerView);
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        RecyclerWheelView.updateSelection(this.recyclerWheelView, recyclerView);
    }
}
