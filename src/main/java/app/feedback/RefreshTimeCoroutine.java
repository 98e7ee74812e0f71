/*
 * Coroutine body run on a feedback-screen trigger. If the button is not expanded, it animates the
 * margin. If the button is expanded, no fade is running and the refresh-time label is hidden, it
 * subscribes for a refresh-state update. In every case it then restarts the scroll helper's timed
 * job, which calls ResetRefreshLambda. create builds a fresh instance for each run, and invoke
 * starts it with Unit.
 */
package app.feedback;

import android.view.View;

import kotlinx.coroutines.BuildersKt;
import app.model.async.SettingSyncViewModel;
import app.scope.DelayHelperStart;
import app.scope.LifecycleJobHolder;
import app.databinding.FeedbackBinding;
import app.util.CoroutineUtils;

import com.welbeno.plex.ui.feedback.OnlineFeedbackActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlin.coroutines.EmptyCoroutineContext;

@DebugMetadata(
   c = "com.welbeno.plex.ui.feedback.OnlineFeedbackActivity$initView$5",
   f = "OnlineFeedbackActivity.kt",
   l = {},
   m = "invokeSuspend"
)
public final class RefreshTimeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final OnlineFeedbackActivity activity;

   public RefreshTimeCoroutine(OnlineFeedbackActivity activity, Continuation completion) {
      super(2, completion);
      this.activity = activity;
   }

   public final Continuation create(Object value, Continuation completion) {
      return (Continuation)(new RefreshTimeCoroutine(this.activity, completion));
   }

   public final Object invoke(Object scope, Object continuation) {
      return ((RefreshTimeCoroutine)this.create(scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   public final Object invokeSuspend(Object result) {
      CoroutineUtils.throwIfFailed(result);
      if(!this.activity.isButtonExpanded()) {
         OnlineFeedbackActivity.Companion.animateButtonMargin(this.activity, true);
      } else if(!this.activity.fadeAnimator.isRunning()) {
         View refreshTime = ((FeedbackBinding)this.activity.getBinding()).tvRefreshTime;
         Intrinsics.checkNotNullExpressionValue(refreshTime, "bind.tvRefreshTime");
         // Visibility 8 is View.GONE, so the subscription runs only while the label is fully gone,
         // not when it is merely invisible.
         if(refreshTime.getVisibility() == 8) {
            ((SettingSyncViewModel)this.activity.chatService.getValue()).subscribe(new RefreshStateLambda(this.activity, true), true);
         }
      }

      LifecycleJobHolder helper = this.activity.scrollHelper;
      ResetRefreshLambda reset = new ResetRefreshLambda(this.activity);
      // Cancelling the previous job before replacing it stops an earlier pending reset from
      // running after this newer one is scheduled; on the first call job is null and nothing is
      // cancelled.
      Job job = helper.job;
      if(job != null) {
         job.cancel(null);
      }

      // DelayHelperStart gets 2000L and the reset lambda, which calls animateButtonMargin with
      // false.
      helper.job = BuildersKt.launch(helper.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DelayHelperStart(2000L, reset, null));
      return Unit.INSTANCE;
   }
}
