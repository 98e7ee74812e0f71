/*
 * Holds a verification repository and a user repository, and the constructor fails fast when
 * either argument is null.
 */
package app.model.async;

import kotlin.jvm.internal.Intrinsics;
import com.evnozo.core.repository.UserRepository;
import com.evnozo.core.repository.VerificationRepository;
import viewmodel.BaseViewModel;

public final class AccountRepoViewModel extends BaseViewModel {
	public final UserRepository userRepo;
	public final VerificationRepository repo;

	public AccountRepoViewModel(VerificationRepository repo, UserRepository userRepo) {
		// Both checks come before the assignments, so a null never reaches a field.
		Intrinsics.checkNotNullParameter(repo, "repo");
		Intrinsics.checkNotNullParameter(userRepo, "userRepo");
		this.repo = repo;
		this.userRepo = userRepo;
	}
}
