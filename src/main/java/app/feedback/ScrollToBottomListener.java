/*
 * Layout listener for a RecyclerView that restores the scroll position whenever the view's bottom
 * edge moves. It defers the work by posting a ScrollRunnable built from the layout manager and the
 * two saved position and offset holders.
 */
package app.feedback;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.scroll.ScrollRunnable;
import com.welbeno.plex.ui.feedback.OnlineFeedbackActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ScrollToBottomListener implements View.OnLayoutChangeListener {
    /**
     * Holders for the saved offset and position; both are handed to ScrollRunnable on each
     * trigger.
     */
    public final cg.b0_2 $offset;
    public final cg.b0_2 $pos;
    public final LinearLayoutManager $manager;
    public final RecyclerView $recycler;

    public ScrollToBottomListener(RecyclerView recyclerView, LinearLayoutManager linearLayoutManager, cg.b0_2 posRef, cg.b0_2 offsetRef) {
        this.$recycler = recyclerView;
        this.$manager = linearLayoutManager;
        this.$pos = posRef;
        this.$offset = offsetRef;
    }

    @Override
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        RecyclerView recyclerView = this.$recycler;
        LinearLayoutManager linearLayoutManager = this.$manager;
        cg.b0_2 posRef = this.$pos;
        cg.b0_2 offsetRef = this.$offset;
        int i9 = OnlineFeedbackActivity.INITIAL_INDEX;
        Intrinsics.checkNotNullParameter(recyclerView, "$recycler");
        Intrinsics.checkNotNullParameter(linearLayoutManager, "$manager");
        Intrinsics.checkNotNullParameter(posRef, "$pos");
        // Parameter i4 is the new bottom and i8 the old one. A bottom that moves from 1800 to 1100
        // triggers a restore, while changes only to left, top or right do not. Posting lets the
        // current layout pass finish before the scroll is applied.
        Intrinsics.checkNotNullParameter(offsetRef, "$offset");
        // Restore the scroll position when the bottom edge moved
        if (i4 != i8) {
            recyclerView.post(new ScrollRunnable(linearLayoutManager, posRef, offsetRef, 3));
        }
    }
}
