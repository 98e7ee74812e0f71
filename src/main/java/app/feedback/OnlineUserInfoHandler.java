/*
 * Reacts to fetched user info by subscribing a ChatLoadBinder to the activity's chat service,
 * which starts a chat load. forceShow is handed to that binder unchanged.
 */
package app.feedback;

import com.evnozo.core.repository.entity.UserInfo;
import com.welbeno.plex.ui.feedback.OnlineFeedbackActivity;
import app.model.async.SettingSyncViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class OnlineUserInfoHandler extends Lambda<Unit> implements Function1<UserInfo, Unit> {
	public final OnlineFeedbackActivity activity;
	public final boolean forceShow;

	public OnlineUserInfoHandler(final OnlineFeedbackActivity activity, final boolean forceShow) {
		super(1);
		this.activity = activity;
		this.forceShow = forceShow;
	}

	@Override
	public final Unit invoke(UserInfo it) {
		// With no unread messages (a count of zero or less) and no refresh in progress, nothing is
		// subscribed and no chat load starts.
		if (it.getUnreadMessage() > 0 || this.activity.isRefreshing) {
			SettingSyncViewModel chatService = (SettingSyncViewModel) this.activity.chatService.getValue();
			ChatLoadBinder chatLoadBinder = new ChatLoadBinder(activity, forceShow);
			chatService.subscribe(chatLoadBinder, true);
		}

		return Unit.INSTANCE;
	}
}
