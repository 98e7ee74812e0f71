/*
 * A two-state coroutine body whose only work is one suspending call; create makes a fresh copy for
 * each launch.
 */
package app.feedback;

import com.welbeno.plex.ui.feedback.OnlineFeedbackActivity;

import feedback.SendImageContinuationKt;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** The coroutine body of the chat's image button: runs feedback.sendImage for the screen. */
public final class SendImageContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
   public final OnlineFeedbackActivity activity;
   /**
    * 0 before the call and 1 after it; resuming at 1 only checks the result and returns Unit.
    */
   private int label;

   public SendImageContinuation(OnlineFeedbackActivity activity, Continuation completion) {
      super(2, completion);
      this.activity = activity;
   }

   public final Continuation create(Object value, Continuation completion) {
      // Only the activity is copied, so every launch starts at label 0.
      return new SendImageContinuation(this.activity, completion);
   }

   public final Object invoke(Object scope, Object continuation) {
      // Runs a fresh copy from create, starting with Unit as the first result.
      return ((SendImageContinuation) this.create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
   }

   public final Object invokeSuspend(Object result) {
      // After a suspension, a failure from sendImage arrives here as the result and is rethrown.
      ResultKt.throwOnFailure(result);
      if (this.label == 0) {
         this.label = 1;
         // On suspension the marker is returned, and the resume re-enters at label 1.
         if (SendImageContinuationKt.sendImage(this.activity, this) == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return IntrinsicsKt.getCOROUTINE_SUSPENDED();
         }
      }
      return Unit.INSTANCE;
   }
}
