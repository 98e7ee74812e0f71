/*
 * View model holding one final OrderRepository; BinderRenewStarter launches its jobs in it.
 */
package app.model.coroutine;

import com.evnozo.core.repository.OrderRepository;
import viewmodel.BaseViewModel;

public final class RepoSession extends BaseViewModel {
    public final OrderRepository repo;

    public RepoSession(OrderRepository repo) {
        super();
        this.repo = repo;
    }
}
