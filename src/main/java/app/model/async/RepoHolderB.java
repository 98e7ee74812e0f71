/*
 * Gives a view model one final feedback repository, checked for null before it is assigned so that
 * construction fails at once on null.
 */
package app.model.async;

import com.evnozo.core.repository.FeedbackRepository;
import kotlin.jvm.internal.Intrinsics;
import viewmodel.BaseViewModel;

public final class RepoHolderB extends BaseViewModel {
    public final FeedbackRepository repo;

    public RepoHolderB(FeedbackRepository repo) {
        super();
        Intrinsics.checkNotNullParameter(repo, "repo");
        this.repo = repo;
    }
}
