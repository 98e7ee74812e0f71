/*
 * Handles each result of a chat list sync. It clears the activity's refreshing flag, sets the
 * pagination header from the sync state, then replaces the adapter's chats with the delivered list
 * and scrolls to the top. ChatLoadBinder registers it as the observer, so it runs once per emitted
 * pair of state and list.
 */
package app.feedback;

import app.model.async.SettingSyncViewModel;
import app.widget.helpers.LoadMoreView;
import com.evnozo.core.repository.entity.FeedbackChat;
import com.welbeno.plex.R;
import com.welbeno.plex.ui.feedback.OnlineFeedbackActivity;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ChatListResultHandler extends Lambda<Unit> implements Function1<Pair<? extends SettingSyncViewModel.SyncState, ? extends List<? extends FeedbackChat>>, Unit> {
    public final OnlineFeedbackActivity activity;

    public ChatListResultHandler(OnlineFeedbackActivity onlineFeedbackActivity) {
        super(1);
        this.activity = onlineFeedbackActivity;
    }

    @Override
    public final Unit invoke(Pair<? extends SettingSyncViewModel.SyncState, ? extends List<? extends FeedbackChat>> pair) {
        Intrinsics.checkNotNullParameter(pair, "it");
        this.activity.isRefreshing = false;
        // The header choice depends on the enum ordinal: 0 shows the pull-down hint, 1 and 2 pass
        // other fixed codes, and any further ordinal leaves the header as it was. Reordering the
        // SyncState constants changes this mapping.
        int i = ((SettingSyncViewModel.SyncState) pair.getFirst()).ordinal();
        if (i == 1) {
            LoadMoreView headerView = this.activity.getHeaderView();
            int i2 = LoadMoreView.DEFAULT_STATE;
            headerView.updateState(8, 0, "");
        } else if (i != 0) {
            if (i == 2) {
                this.activity.getHeaderView().updateState(1, 0, (String) null);
            }
        } else {
            LoadMoreView headerView2 = this.activity.getHeaderView();
            int i3 = LoadMoreView.DEFAULT_STATE;
            headerView2.updateState(2, R.string.pagination_pull_down, (String) null);
        }
        // This runs for every state, so the list is submitted and scrolled even when the header
        // was left unchanged.
        this.activity.chatAdapter.submitChats((List) pair.getSecond());
        this.activity.scrollToTop();
        return Unit.INSTANCE;
    }
}
