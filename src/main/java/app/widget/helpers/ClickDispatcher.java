package app.widget.helpers;

import android.view.View;


import com.evnozo.core.widget.RecyclerWheelView;


import kotlin.jvm.internal.Intrinsics;

/**
 * One click listener shared by several views; type chooses which target class and action apply.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final Object target;
    public final int type;
    
    /**
     * Target must match type's expected class, or onClick throws ClassCastException.
     */
    public ClickDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (this.type) {
            case 0: {
                LoadMoreView this0 = (LoadMoreView) this.target;
                Intrinsics.checkNotNullParameter(this0, "this$0");
                // Clicks only retry from state 2; moving to 4 shows the progress bar and blocks
                // re-entry.
                if (this0.state == 2) {
                    this0.updateState(4, 0, null);
                    return;
                }
                return;
            }
            case 1: {
                RecyclerWheelView this0 = (RecyclerWheelView) this.target;
                int constant = RecyclerWheelView.DEFAULT_VALUE;
                this0.scrollToView(v, true);
                return;
            }
        }
    }
}
