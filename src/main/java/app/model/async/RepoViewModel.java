/*
 * Holds one channel repository, checked against null in the constructor before it is stored.
 */
package app.model.async;

import kotlin.jvm.internal.Intrinsics;
import com.evnozo.core.repository.ChannelRepository;
import viewmodel.BaseViewModel;

public final class RepoViewModel extends BaseViewModel {
	public final ChannelRepository repo;

	public RepoViewModel(ChannelRepository repo) {
		Intrinsics.checkNotNullParameter(repo, "repo");
		this.repo = repo;
	}
}
