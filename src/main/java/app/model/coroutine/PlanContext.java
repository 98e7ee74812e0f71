/*
 * View model that holds an OrderRepository and a UserRepository, both fixed at construction.
 * BinderSyncStarter uses it as the scope for its jobs.
 */
package app.model.coroutine;

import com.evnozo.core.repository.OrderRepository;
import com.evnozo.core.repository.UserRepository;
import viewmodel.BaseViewModel;

public final class PlanContext extends BaseViewModel {
    public final OrderRepository repo;
    public final UserRepository userRepo;

    public PlanContext(OrderRepository repo, UserRepository userRepo) {
        super();
        this.repo = repo;
        this.userRepo = userRepo;
    }
}
