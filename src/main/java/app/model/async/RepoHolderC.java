/*
 * Keeps a login repository in a view model and refuses a null one at construction, so repo is
 * always set.
 */
package app.model.async;

import com.evnozo.core.repository.LoginRepository;
import kotlin.jvm.internal.Intrinsics;
import viewmodel.BaseViewModel;

public final class RepoHolderC extends BaseViewModel {
    public final LoginRepository repo;

    public RepoHolderC(LoginRepository repo) {
        super();
        Intrinsics.checkNotNullParameter(repo, "repo");
        this.repo = repo;
    }
}
