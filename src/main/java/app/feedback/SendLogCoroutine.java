/*
 * Coroutine body that reads the feedback text box and, when it holds any text, sends it through
 * the chat view model with a SendContentBinder for this activity. create and invoke build a fresh
 * instance per run.
 */
package app.feedback;

import app.model.async.SendContentContinuationKt;
import app.model.async.RepoHolderB;
import app.model.async.SendContentContinuation;
import app.databinding.FeedbackBinding;
import app.util.CoroutineUtils;

import com.evnozo.core.app.model.base.ModelBinder;
import com.welbeno.plex.ui.feedback.OnlineFeedbackActivity;


import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(
   c = "com.welbeno.plex.ui.feedback.OnlineFeedbackActivity$initView$6",
   f = "OnlineFeedbackActivity.kt",
   l = {},
   m = "invokeSuspend"
)
public final class SendLogCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final OnlineFeedbackActivity activity;

   public SendLogCoroutine(OnlineFeedbackActivity activity, Continuation completion) {
      super(2, completion);
      this.activity = activity;
   }

   public final Continuation create(Object value, Continuation completion) {
      return (Continuation)(new SendLogCoroutine(this.activity, completion));
   }

   public final Object invoke(Object scope, Object continuation) {
      // invoke makes a new instance tied to the given continuation and runs its body once with
      // Unit as the result.
      return ((SendLogCoroutine)this.create(scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   public final Object invokeSuspend(Object result) {
      CoroutineUtils.throwIfFailed(result);
      String content = ((FeedbackBinding)this.activity.getBinding()).etContent.getText().toString();
      // Only a zero length is skipped, so text made only of spaces is still sent.
      if(content.length() != 0) {
         RepoHolderB viewModel = (RepoHolderB)this.activity.chatViewModel.getValue();
         SendContentBinder binder = new SendContentBinder(this.activity);
         SendContentContinuationKt.sendContent(viewModel, content, binder);
      }

      return Unit.INSTANCE;
   }
}
