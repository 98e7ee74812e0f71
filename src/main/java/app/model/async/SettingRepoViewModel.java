/*
 * Holds a settings store and a channel repository per instance, plus one coroutine mutex for the
 * whole class.
 */
package app.model.async;

import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;
import app.settings.SettingsStore;
import kotlin.jvm.internal.Intrinsics;
import com.evnozo.core.repository.ChannelRepository;
import viewmodel.BaseViewModel;

public final class SettingRepoViewModel extends BaseViewModel {
	/**
	 * Created unlocked once at class load; since it is static, all instances contend for this same
	 * lock.
	 */
	public static final Mutex mutex = MutexKt.Mutex(false);

	/** The companion of the Kotlin form, which held the mutex; the DI definition names it. */
	public static final class Companion {
	}

	public static final Companion INSTANCE = new Companion();
	public final ChannelRepository repo;
	public final SettingsStore setting;

	public SettingRepoViewModel(SettingsStore setting, ChannelRepository repo) {
		// repo is checked before setting, the reverse of parameter order, so with both null the
		// error names repo.
		Intrinsics.checkNotNullParameter(repo, "repo");
		Intrinsics.checkNotNullParameter(setting, "setting");
		this.repo = repo;
		this.setting = setting;
	}
}
