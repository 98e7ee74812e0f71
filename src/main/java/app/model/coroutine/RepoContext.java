/*
 * View model holding one final OrderRepository; BinderLoadStarter uses it as its job scope.
 */
package app.model.coroutine;

import com.evnozo.core.repository.OrderRepository;
import viewmodel.BaseViewModel;

public final class RepoContext extends BaseViewModel {
    public final OrderRepository repo;

    public RepoContext(OrderRepository repo) {
        super();
        this.repo = repo;
    }
}
