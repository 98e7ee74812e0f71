/*
 * Passes a question item tapped inside a question list to the adapter's questionItemClickListener.
 * The listener is read at call time, so the one current when the tap happens is used, not the one
 * present at bind.
 */
package app.feedback;

import com.evnozo.core.repository.entity.FeedbackChat;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class QuestionItemClickForwarder extends Lambda<Unit> implements Function1<FeedbackChat.QuestionItem, Unit> {
	public final FeedbackChatAdapter chatAdapter;

	public QuestionItemClickForwarder(final FeedbackChatAdapter chatAdapter) {
		super(1);
		this.chatAdapter = chatAdapter;
	}

	@Override
	public final Unit invoke(FeedbackChat.QuestionItem it) {
		chatAdapter.questionItemClickListener.invoke(it);
		return Unit.INSTANCE;
	}
}
