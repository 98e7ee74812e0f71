package app.model.async;

import aj.LoggerFactory;
import app.settings.SettingsStore;
import cg.Intrinsics;
import com.evnozo.core.repository.ChannelRepository;
import viewmodel.BaseViewModel;

/**
 * Holds the channel repository and settings store; the constructor rejects a null for either
 * before storing it.
 */
public final class SettingRepoViewModel extends BaseViewModel {
	/**
	 * One logger shared by every instance of this class.
	 */
	public static final aj.Logger logger = LoggerFactory.a();
	public final ChannelRepository repo;
	public final SettingsStore setting;

	public SettingRepoViewModel(SettingsStore setting, ChannelRepository repo) {
		Intrinsics.f(repo, "repo");
		Intrinsics.f(setting, "setting");
		this.repo = repo;
		this.setting = setting;
	}
}
