package app.widget.helpers;

import android.view.View;

import com.evnozo.core.widget.RecyclerWheelView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Posted to run after layout, when the view for position may have been created.
 */
public final class ScrollToPositionRunnable implements Runnable {
    
    public final RecyclerWheelView recyclerWheelView;
    public final int position;

    public ScrollToPositionRunnable(RecyclerWheelView recyclerWheelView, int position) {
        this.recyclerWheelView = recyclerWheelView;
        this.position = position;
    }

    @Override
    public final void run() {
        RecyclerWheelView this0 = this.recyclerWheelView;
        int constant = RecyclerWheelView.DEFAULT_VALUE;
        
        Intrinsics.checkNotNullParameter(this0, "this$0");
        View view = this0.layoutManager.findViewByPosition(this.position);
        // A position that is not laid out is skipped silently.
        if (view != null) {
            // No animation here, unlike a click.
            this0.scrollToView(view, false);
        }
    }
}
