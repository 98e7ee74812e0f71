/*
 * Wraps OnlineFeedbackActivity.addItemToBottom as a one-argument Kotlin function reference bound
 * to one activity, so a FeedbackChat can be handed to that method anywhere a Function1 is
 * expected.
 */
package app.feedback;

import com.evnozo.core.repository.entity.FeedbackChat;
import com.welbeno.plex.ui.feedback.OnlineFeedbackActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class AddItemToBottomReference extends FunctionReferenceImpl implements Function1<FeedbackChat, Unit> {
    public AddItemToBottomReference(OnlineFeedbackActivity onlineFeedbackActivity) {
        // The arity, bound receiver, owner class, method name and JVM signature describe this
        // reference to Kotlin; the receiver stored here is what invoke casts back to call the
        // method.
        super(1, onlineFeedbackActivity, OnlineFeedbackActivity.class, "addItemToBottom", "addItemToBottom(Lcom/evnozo/core/repository/entity/FeedbackChat;)V", 0);
    }

    @Override
    public final Unit invoke(FeedbackChat chat) {
        Intrinsics.checkNotNullParameter(chat, "p0");
        ((OnlineFeedbackActivity) this.receiver).addItemToBottom(chat);
        return Unit.INSTANCE;
    }
}
