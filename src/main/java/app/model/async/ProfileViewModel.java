/*
 * View model holding a ConfigProvider and an UrgentMessageRepository, with both rejected at
 * construction if null.
 */
package app.model.async;

import app.config.ConfigProvider;
import com.evnozo.core.repository.UrgentMessageRepository;

import kotlin.jvm.internal.Intrinsics;
import viewmodel.BaseViewModel;

public final class ProfileViewModel extends BaseViewModel {

    public final ConfigProvider app;
    public final UrgentMessageRepository repo;

    public ProfileViewModel(ConfigProvider app, UrgentMessageRepository repo) {
        super();

        // Both checks run before any field is assigned, so a null argument fails construction
        // outright.
        Intrinsics.checkNotNullParameter(app, "app");
        Intrinsics.checkNotNullParameter(repo, "repo");

        this.app = app;
        this.repo = repo;
    }
}
