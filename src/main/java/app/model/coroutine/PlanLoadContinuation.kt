package app.model.coroutine

import com.evnozo.core.app.model.base.ModelBinder
import com.evnozo.core.repository.entity.PlanDetail
import app.model.async.newBinder

// Body of PlanModel.load: keeps the fetched plans, then hands the result to the binder.
class PlanLoadContinuation(private val model: PlanListHolder) {
    suspend operator fun invoke(binder: ModelBinder<List<PlanDetail>>) {
        val result = model.repo.fetchPlanDetails()
        // Plans are kept only when data is present, so a failure leaves the previous list in
        // place.
        result.data?.let { model.plans = it }
        binder.dispatch(result)
    }
}

/** The plans on sale (kept in [PlanListHolder.plans]). */
fun PlanListHolder.load(callback: ModelBinder<List<PlanDetail>>.() -> Unit) =
    newBinder(callback, true) { binder -> PlanLoadContinuation(this@load)(binder) }
