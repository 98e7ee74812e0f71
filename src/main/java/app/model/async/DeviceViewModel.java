/*
 * Holds a login repository and rejects a null one at construction, before the field is set.
 */
package app.model.async;

import kotlin.jvm.internal.Intrinsics;
import com.evnozo.core.repository.LoginRepository;
import viewmodel.BaseViewModel;

public final class DeviceViewModel extends BaseViewModel {
	public final LoginRepository repo;

	public DeviceViewModel(LoginRepository repo) {
		Intrinsics.checkNotNullParameter(repo, "repo");
		this.repo = repo;
	}
}
