/*
 * Sets up a ModelBinder for the online feedback screen. Each Resource delivered through onResult
 * goes to OnlineFeedbackErrorHandler. Results observed with the activity as lifecycle owner go to
 * ChatListUpdateHandler, which merges them into the chat adapter.
 */
package app.feedback;

import com.evnozo.core.app.model.base.ModelBinder;
import com.welbeno.plex.ui.feedback.OnlineFeedbackActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ChatBinderSetup extends Lambda<Unit> implements Function1<ModelBinder, Unit> {
	public final OnlineFeedbackActivity activity;

	public ChatBinderSetup(final OnlineFeedbackActivity activity) {
		super(1);
		this.activity = activity;
	}

	@Override
	public final Unit invoke(ModelBinder binder) {
		binder.onResult = (Function1) (new OnlineFeedbackErrorHandler(this.activity));
		binder.observe(this.activity, new ChatListUpdateHandler(this.activity));
		return Unit.INSTANCE;
	}
}
