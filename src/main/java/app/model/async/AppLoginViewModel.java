package app.model.async;

import app.config.ConfigProvider;
import cg.Intrinsics;
import com.evnozo.core.repository.AccountRepository;
import com.evnozo.core.repository.LoginRepository;
import viewmodel.BaseViewModel;

/**
 * Holds the config provider and the account and login repositories; the constructor rejects a null
 * for any of them.
 */
public final class AppLoginViewModel extends BaseViewModel {
	public final ConfigProvider app;
	public final AccountRepository repo;
	public final LoginRepository loginRepo;

	public AppLoginViewModel(ConfigProvider app, AccountRepository repo, LoginRepository loginRepo) {
		Intrinsics.f(app, "app");
		Intrinsics.f(repo, "repo");
		Intrinsics.f(loginRepo, "loginRepo");
		this.app = app;
		this.repo = repo;
		this.loginRepo = loginRepo;
	}
}
