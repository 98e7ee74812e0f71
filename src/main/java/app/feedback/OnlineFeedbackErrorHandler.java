/*
 * Handles each Resource delivered through the binder's onResult. The activity's consumeError deals
 * with it first. Then the load-more header returns to the pull-down prompt (state 2 with
 * pagination_pull_down), the same state ChatListUpdateHandler sets for sync ordinal 0.
 */
package app.feedback;

import com.evnozo.core.repository.common.Resource;
import com.welbeno.plex.R;
import com.welbeno.plex.ui.feedback.OnlineFeedbackActivity;
import app.widget.helpers.LoadMoreView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class OnlineFeedbackErrorHandler extends Lambda<Unit> implements Function1<Resource, Unit> {
	public final OnlineFeedbackActivity activity;

	public OnlineFeedbackErrorHandler(final OnlineFeedbackActivity activity) {
		super(1);
		this.activity = activity;
	}

	@Override
	public final Unit invoke(final Resource it) {
		this.activity.consumeError(it);
		LoadMoreView headerView = this.activity.getHeaderView();
		int defaultState = LoadMoreView.DEFAULT_STATE;
		headerView.updateState(2, R.string.pagination_pull_down, (String) null);
		return Unit.INSTANCE;
	}
}
