/*
 * Carries a manager repository and a client-key repository; BindAndLaunchSecond takes an instance
 * as the view model it launches on.
 */
package app.model.async;

import kotlin.jvm.internal.Intrinsics;
import com.evnozo.core.repository.ClientKeyRepository;
import com.evnozo.core.repository.ManagerRepository;
import viewmodel.BaseViewModel;

public final class ManagerViewModel extends BaseViewModel {
	public final ClientKeyRepository loadRepo;
	public final ManagerRepository managerRepo;

	public ManagerViewModel(ManagerRepository managerRepo, ClientKeyRepository loadRepo) {
		// managerRepo is checked first, matching parameter order, so a call with both null reports
		// managerRepo.
		Intrinsics.checkNotNullParameter(managerRepo, "managerRepo");
		Intrinsics.checkNotNullParameter(loadRepo, "loadRepo");
		this.managerRepo = managerRepo;
		this.loadRepo = loadRepo;
	}
}
