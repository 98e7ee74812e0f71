/*
 * Wraps a single verification repository; a null argument throws from the constructor before
 * assignment.
 */
package app.model.async;

import kotlin.jvm.internal.Intrinsics;
import com.evnozo.core.repository.VerificationRepository;
import viewmodel.BaseViewModel;

public final class LoginViewModel extends BaseViewModel {
	public final VerificationRepository repo;

	public LoginViewModel(VerificationRepository repo) {
		Intrinsics.checkNotNullParameter(repo, "repo");
		this.repo = repo;
	}
}
