/*
 * View model holding a final OrderRepository and UserRepository; BinderActivateStarter,
 * BinderPurchaseStarter and BinderUpgradeStarter launch their jobs in it.
 */
package app.model.coroutine;

import com.evnozo.core.repository.OrderRepository;
import com.evnozo.core.repository.UserRepository;
import viewmodel.BaseViewModel;

public final class SubscriptionContext extends BaseViewModel {
    public final OrderRepository repo;
    public final UserRepository userRepo;

    public SubscriptionContext(OrderRepository repo, UserRepository userRepo) {
        // The BaseViewModel no-argument constructor still runs here, as an implicit super call.
        this.repo = repo;
        this.userRepo = userRepo;
    }
}
