/*
 * Routes a view click by type. With 0, target is a LoadMoreView that retries loading; with 1,
 * target is a RecyclerWheelView that scrolls to the clicked child; any other type does nothing.
 */
package app.widget.helpers;

import android.view.View;


import com.evnozo.core.widget.RecyclerWheelView;


import kotlin.jvm.internal.Intrinsics;

public final class ClickDispatcher implements View.OnClickListener {
    public final Object target;
    public final int type;
    
    public ClickDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (this.type) {
            case 0: {
                LoadMoreView loadMoreView = (LoadMoreView) this.target;
                Intrinsics.checkNotNullParameter(loadMoreView, "this$0");
                // Only state 2 reacts. Moving to 4 with no resource id and null text clears the
                // label and shows the progress bar.
                if (loadMoreView.state == 2) {
                    loadMoreView.updateState(4, 0, null);
                    return;
                }
                return;
            }
            case 1: {
                RecyclerWheelView wheelView = (RecyclerWheelView) this.target;
                int constant = RecyclerWheelView.DEFAULT_VALUE;
                // The scroll is animated (true), unlike the instant scroll in
                // ScrollToPositionRunnable.
                wheelView.scrollToView(v, true);
                return;
            }
        }
    }
}
