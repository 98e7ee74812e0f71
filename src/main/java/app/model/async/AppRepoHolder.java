/*
 * Holds a configuration provider, an account repository and a user repository for a view model.
 * Each constructor argument is checked for null before it is assigned, so all three final fields
 * are set once and are never null afterwards.
 */
package app.model.async;

import com.evnozo.core.repository.AccountRepository;
import com.evnozo.core.repository.UserRepository;
import app.config.ConfigProvider;
import kotlin.jvm.internal.Intrinsics;
import viewmodel.BaseViewModel;

public final class AppRepoHolder extends BaseViewModel {
    public final AccountRepository repo;
    public final UserRepository userRepo;
    public final ConfigProvider app;

    public AppRepoHolder(ConfigProvider app, AccountRepository repo, UserRepository userRepo) {
        super();
        // app is checked first, so if every argument is null the failure names app and no field is
        // assigned.
        Intrinsics.checkNotNullParameter(app, "app");
        Intrinsics.checkNotNullParameter(repo, "repo");
        Intrinsics.checkNotNullParameter(userRepo, "userRepo");
        this.app = app;
        this.repo = repo;
        this.userRepo = userRepo;
    }
}
