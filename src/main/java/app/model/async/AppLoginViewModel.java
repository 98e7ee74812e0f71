/*
 * Bundles a config provider, an account repository and a login repository; BindAndLaunchAfterCheck
 * and BindAndLaunchAfterStop take an instance as their view model.
 */
package app.model.async;

import app.config.ConfigProvider;
import kotlin.jvm.internal.Intrinsics;
import com.evnozo.core.repository.AccountRepository;
import com.evnozo.core.repository.LoginRepository;
import viewmodel.BaseViewModel;

public final class AppLoginViewModel extends BaseViewModel {
	public final ConfigProvider app;
	public final AccountRepository repo;
	public final LoginRepository loginRepo;

	public AppLoginViewModel(ConfigProvider app, AccountRepository repo, LoginRepository loginRepo) {
		// Null checks follow parameter order, so with several nulls the error names app first.
		Intrinsics.checkNotNullParameter(app, "app");
		Intrinsics.checkNotNullParameter(repo, "repo");
		Intrinsics.checkNotNullParameter(loginRepo, "loginRepo");
		this.app = app;
		this.repo = repo;
		this.loginRepo = loginRepo;
	}
}
