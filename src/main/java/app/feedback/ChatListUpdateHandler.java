/*
 * Handles one sync update for the online feedback list, given as a pair of sync state and chats.
 * It first redraws the whole adapter and then sets the load-more header from the state. Last, it
 * appends the chats the adapter lacks, after restoring their question-list flag, and reports the
 * inserted range.
 */
package app.feedback;

import com.evnozo.core.repository.entity.FeedbackChat;
import com.welbeno.plex.R;
import com.welbeno.plex.ui.feedback.OnlineFeedbackActivity;
import app.model.async.SettingSyncViewModel;
import app.widget.helpers.LoadMoreView;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;

public final class ChatListUpdateHandler extends Lambda<Unit> implements Function1<Pair<? extends SettingSyncViewModel.SyncState, ? extends List<FeedbackChat>>, Unit> {
	public final OnlineFeedbackActivity activity;

	public ChatListUpdateHandler(final OnlineFeedbackActivity activity) {
		super(1);
		this.activity = activity;
	}

	@Override
	public final Unit invoke(Pair<? extends SettingSyncViewModel.SyncState, ? extends List<FeedbackChat>> result) {
		this.activity.chatAdapter.notifyDataSetChanged();
		LoadMoreView headerView;
		int defaultState;
		// Branches on the state's ordinal, so reordering the SyncState constants changes which
		// header state is shown. Any ordinal above 2 leaves the header unchanged.
		switch (result.getFirst().ordinal()) {
		case 0:
			headerView = this.activity.getHeaderView();
			defaultState = LoadMoreView.DEFAULT_STATE;
			headerView.updateState(2, R.string.pagination_pull_down, (String) null);
			break;
		case 1:
			headerView = this.activity.getHeaderView();
			defaultState = LoadMoreView.DEFAULT_STATE;
			headerView.updateState(8, 0, "");
			break;
		case 2:
			this.activity.getHeaderView().updateState(1, 0, (String) null);
			break;
		}

		// Append only the chats the adapter does not hold yet.
		FeedbackChatAdapter chatAdapter = this.activity.chatAdapter;
		ArrayList<FeedbackChat> newChats = new ArrayList<FeedbackChat>();
		for (FeedbackChat chat : result.getSecond()) {
			// contains depends on FeedbackChat equality. Two equal chats in the incoming list that
			// are both absent from the adapter are both appended.
			if (!chatAdapter.chats.contains(chat)) {
				newChats.add(chat);
			}
		}

		if (!newChats.isEmpty()) {
			for (FeedbackChat chat : newChats) {
				// Flags are restored before the chats enter the list, so the new question rows
				// bind with their remembered state.
				chatAdapter.restoreQuestionState(chat);
			}

			int itemCount = chatAdapter.chats.size(); // where the new chats go: before the header
			chatAdapter.chats.addAll(newChats);
			chatAdapter.notifyItemRangeInserted(itemCount, newChats.size());
		}

		return Unit.INSTANCE;
	}
}
