/*
 * View model holding a final OrderRepository and a replaceable list of PlanDetail;
 * BinderSubscribeStarter launches its jobs in it.
 */
package app.model.coroutine;

import com.evnozo.core.repository.OrderRepository;
import com.evnozo.core.repository.entity.PlanDetail;
import java.util.List;
import viewmodel.BaseViewModel;

public final class PlanListHolder extends BaseViewModel {
    public final OrderRepository repo;
    public List<PlanDetail> plans;

    public PlanListHolder(OrderRepository repo) {
        super();
        this.repo = repo;
        // This list starts as Kotlin's read-only empty list, so assign a new list rather than
        // adding to it.
        this.plans = kotlin.collections.CollectionsKt.emptyList();
    }
}
