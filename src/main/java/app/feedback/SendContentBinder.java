/*
 * Configures the ModelBinder for sending a chat message. Loading state toggles the send progress
 * view, and an error result reaches the activity's consumeError through ConsumeErrorReference. The
 * created FeedbackChat goes to NewChatItemHandler, which clears the input and appends the message.
 */
package app.feedback;

import com.evnozo.core.app.model.base.ModelBinder;
import com.evnozo.core.repository.entity.FeedbackChat;
import com.welbeno.plex.ui.feedback.OnlineFeedbackActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SendContentBinder extends Lambda<Unit> implements Function1<ModelBinder<FeedbackChat>, Unit> {
    public final OnlineFeedbackActivity activity;

    public SendContentBinder(OnlineFeedbackActivity onlineFeedbackActivity) {
        super(1);
        this.activity = onlineFeedbackActivity;
    }

    @Override
    public final Unit invoke(ModelBinder<FeedbackChat> modelBinder) {
        Intrinsics.checkNotNullParameter(modelBinder, "$this$sendContent");
        modelBinder.onLoading = new SendProgressVisibilityCallback(this.activity);
        modelBinder.onResult = new ConsumeErrorReference(this.activity);
        modelBinder.observe(this.activity, new NewChatItemHandler(this.activity));
        return Unit.INSTANCE;
    }
}
