/*
 * View model holding an OrderRepository, a UserRepository and a moshi.DeviceInfoProvider, all
 * final. BinderCheckStarter, BinderFetchStarter and BinderRefreshStarter launch their jobs in it.
 */
package app.model.coroutine;

import com.evnozo.core.repository.OrderRepository;
import com.evnozo.core.repository.UserRepository;
import viewmodel.BaseViewModel;

public final class PlanJsonContext extends BaseViewModel {
    public final moshi.DeviceInfoProvider json;
    public final OrderRepository repo;
    public final UserRepository userRepo;

    /**
     * The provider comes last in the argument list, after both repositories.
     */
    public PlanJsonContext(OrderRepository repo, UserRepository userRepo, moshi.DeviceInfoProvider json) {
        super();
        this.repo = repo;
        this.userRepo = userRepo;
        this.json = json;
    }
}
