/*
 * Scroll listener for the feedback list. On each scroll-state change it may move the header's
 * load-more view from state 2 to 4. It also records the first visible position and the space below
 * that item into IntRef holders shared with whoever created it.
 */
package app.feedback;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.widget.helpers.LoadMoreView;

import com.welbeno.plex.ui.feedback.OnlineFeedbackActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class ScrollTracker extends RecyclerView.OnScrollListener {
   public final LinearLayoutManager layoutManager;
   public final OnlineFeedbackActivity activity;
   public final Ref.IntRef firstVisibleItem;
   public final Ref.IntRef viewportHeight;

   public ScrollTracker(LinearLayoutManager layoutManager, OnlineFeedbackActivity activity, Ref.IntRef firstVisibleItem, Ref.IntRef viewportHeight) {
      this.layoutManager = layoutManager;
      this.activity = activity;
      this.firstVisibleItem = firstVisibleItem;
      this.viewportHeight = viewportHeight;
   }

   public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
      Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
      // State 0 is SCROLL_STATE_IDLE. With 10 items the threshold is 8, so only a fully visible
      // position 9 passes. With an empty list, the -1 no-position result still beats -2.
      if(newState == 0 && this.layoutManager.findLastCompletelyVisibleItemPosition() > this.layoutManager.getItemCount() - 2) {
         LoadMoreView loadMoreView = this.activity.getHeaderView();
         if(loadMoreView.state == 2) {
            loadMoreView.updateState(4, 0, null);
         }
      }

      this.firstVisibleItem.element = this.layoutManager.findFirstVisibleItemPosition();
      View firstView = this.layoutManager.findViewByPosition(this.firstVisibleItem.element);
      if(firstView != null) {
         // Example: list height 1000 and first item bottom 300 give 700; when no view is found the
         // holder keeps its old value.
         this.viewportHeight.element = recyclerView.getHeight() - firstView.getBottom();
      }

   }
}
