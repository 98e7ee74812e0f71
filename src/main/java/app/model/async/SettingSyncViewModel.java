/*
 * Holds a settings store, a feedback repository and a user repository, and lets callers subscribe
 * an action. subscribe forwards the action with a force flag to ChatGetChatContinuationKt.getChat
 * unless the view model is closed.
 */
package app.model.async;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import com.evnozo.core.app.model.base.ModelBinder;
import com.evnozo.core.repository.FeedbackRepository;
import com.evnozo.core.repository.UserRepository;
import app.settings.SettingsStore;
import viewmodel.BaseViewModel;

public final class SettingSyncViewModel extends BaseViewModel {
	public boolean active;
	public final SettingsStore setting;
	public final FeedbackRepository repo;
	public final UserRepository userRepo;
	/**
	 * No constructor assignment sets it, so it begins at the Java default of 0.
	 */
	public int retries;

	public enum SyncState {
		SUCCEED,
		COMPLETED,
		EMPTY
	}

	public SettingSyncViewModel(SettingsStore setting, FeedbackRepository repo, UserRepository userRepo) {
		Intrinsics.checkNotNullParameter(setting, "setting");
		Intrinsics.checkNotNullParameter(repo, "repo");
		Intrinsics.checkNotNullParameter(userRepo, "userRepo");
		this.setting = setting;
		this.repo = repo;
		this.userRepo = userRepo;
		this.active = true;
	}

	public final void subscribe(Function1 action, boolean force) {
		// closed is inherited from BaseViewModel; once it is true, subscribe returns without
		// calling getChat.
		if (this.closed) {
			return;
		}
		ChatGetChatContinuationKt.getChat(this, force, action);
	}
}
