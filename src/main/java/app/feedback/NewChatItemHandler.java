/*
 * Success step for sending a chat message: it marks the activity as refreshing, empties the input
 * box and appends the returned FeedbackChat at the bottom of the list. ChatListResultHandler
 * clears the refreshing flag when the next list result arrives.
 */
package app.feedback;

import app.databinding.FeedbackBinding;
import com.evnozo.core.repository.entity.FeedbackChat;
import com.welbeno.plex.ui.feedback.OnlineFeedbackActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NewChatItemHandler extends Lambda<Unit> implements Function1<FeedbackChat, Unit> {
    public final OnlineFeedbackActivity activity;

    public NewChatItemHandler(OnlineFeedbackActivity onlineFeedbackActivity) {
        super(1);
        this.activity = onlineFeedbackActivity;
    }

    @Override
    public final Unit invoke(FeedbackChat chat) {
        Intrinsics.checkNotNullParameter(chat, "it");
        this.activity.isRefreshing = true;
        // Clear the input once the message was sent
        ((FeedbackBinding) this.activity.getBinding()).editContent.setText("");
        this.activity.addItemToBottom(chat);
        return Unit.INSTANCE;
    }
}
