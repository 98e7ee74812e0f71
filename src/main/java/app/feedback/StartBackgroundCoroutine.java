/*
 * Coroutine body that does no work of its own beyond handing a new SendImageContinuation for the
 * activity to activity.launchOn with an empty coroutine context, then finishing with Unit.
 */
package app.feedback;

import app.util.CoroutineUtils;

import com.welbeno.plex.ui.feedback.OnlineFeedbackActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(
   c = "com.welbeno.plex.ui.feedback.OnlineFeedbackActivity$initView$7",
   f = "OnlineFeedbackActivity.kt",
   l = {},
   m = "invokeSuspend"
)
public final class StartBackgroundCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final OnlineFeedbackActivity activity;

   public StartBackgroundCoroutine(OnlineFeedbackActivity activity, Continuation completion) {
      super(2, completion);
      this.activity = activity;
   }

   public final Continuation create(Object value, Continuation completion) {
      return (Continuation)(new StartBackgroundCoroutine(this.activity, completion));
   }

   public final Object invoke(Object scope, Object continuation) {
      // Each invoke builds a new instance for the given continuation, so the body runs once per
      // launch with Unit as its input.
      return ((StartBackgroundCoroutine)this.create(scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   public final Object invokeSuspend(Object result) {
      CoroutineUtils.throwIfFailed(result);
      this.activity.launchOn(EmptyCoroutineContext.INSTANCE, new SendImageContinuation(this.activity, null));
      return Unit.INSTANCE;
   }
}
