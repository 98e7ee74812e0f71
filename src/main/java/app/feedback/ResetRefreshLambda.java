/*
 * No-argument callback that calls animateButtonMargin on the activity with false;
 * RefreshTimeCoroutine hands it, along with 2000L, to the scroll helper's DelayHelperStart job.
 */
package app.feedback;

import com.welbeno.plex.ui.feedback.OnlineFeedbackActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ResetRefreshLambda extends Lambda implements Function0 {
   public final OnlineFeedbackActivity activity;

   public ResetRefreshLambda(OnlineFeedbackActivity activity) {
      super(0);
      this.activity = activity;
   }

   public final Object invoke() {
      OnlineFeedbackActivity.Companion.animateButtonMargin(this.activity, false);
      return Unit.INSTANCE;
   }
}
