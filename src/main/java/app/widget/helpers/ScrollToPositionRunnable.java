/*
 * Deferred task that snaps a RecyclerWheelView to the child at a fixed adapter position, without
 * animation. The position is fixed at construction, but the child is looked up only when run
 * executes.
 */
package app.widget.helpers;

import android.view.View;

import com.evnozo.core.widget.RecyclerWheelView;

import kotlin.jvm.internal.Intrinsics;

public final class ScrollToPositionRunnable implements Runnable {
    
    public final RecyclerWheelView recyclerWheelView;
    public final int position;

    public ScrollToPositionRunnable(RecyclerWheelView recyclerWheelView, int position) {
        this.recyclerWheelView = recyclerWheelView;
        this.position = position;
    }

    @Override
    public final void run() {
        RecyclerWheelView wheelView = this.recyclerWheelView;
        int constant = RecyclerWheelView.DEFAULT_VALUE;
        
        Intrinsics.checkNotNullParameter(wheelView, "this$0");
        View view = wheelView.layoutManager.findViewByPosition(this.position);
        // findViewByPosition returns null when that position has no laid-out child, and then
        // nothing scrolls.
        if (view != null) {
            wheelView.scrollToView(view, false);
        }
    }
}
