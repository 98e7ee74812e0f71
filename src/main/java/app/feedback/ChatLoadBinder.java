/*
 * Configures the ModelBinder that loads the chat list. When the flag is false, loading state goes
 * to the send progress view and error results go to the activity's consumeError. When it is true,
 * the binder keeps whatever callbacks it already had. In both cases the binder is observed with a
 * ChatListResultHandler tied to the activity.
 */
package app.feedback;

import com.evnozo.core.app.model.base.ModelBinder;
import com.evnozo.core.repository.entity.FeedbackChat;
import com.welbeno.plex.ui.feedback.OnlineFeedbackActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ChatLoadBinder extends Lambda<Unit> implements Function1<ModelBinder, Unit> {
    /**
     * Fixed at construction and read once for each of the two callbacks in invoke.
     */
    public final boolean isEditable;
    public final OnlineFeedbackActivity activity;

    public ChatLoadBinder(OnlineFeedbackActivity onlineFeedbackActivity, boolean z) {
        super(1);
        this.isEditable = z;
        this.activity = onlineFeedbackActivity;
    }

    @Override
    public final Unit invoke(ModelBinder modelBinder) {
        Intrinsics.checkNotNullParameter(modelBinder, "$this$getChat");
        if (!this.isEditable) {
            modelBinder.onLoading = new SendProgressVisibility(this.activity);
        }
        if (!this.isEditable) {
            modelBinder.onResult = new OnlineFeedbackErrorConsumer(this.activity);
        }
        OnlineFeedbackActivity onlineFeedbackActivity = this.activity;
        modelBinder.observe(onlineFeedbackActivity, new ChatListResultHandler(onlineFeedbackActivity));
        return Unit.INSTANCE;
    }
}
