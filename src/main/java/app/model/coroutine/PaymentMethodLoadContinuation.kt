package app.model.coroutine

import com.evnozo.core.app.model.base.ModelBinder
import com.evnozo.core.repository.entity.PaymentMethod
import app.model.async.newBinder

// Body of PaymentMethodModel.load: fetches from the repository and hands the result to the binder.
class PaymentMethodLoadContinuation(private val model: RepoContext) {
    /**
     * The whole result, failure included, goes to the binder; nothing is checked or kept here.
     */
    suspend operator fun invoke(binder: ModelBinder<List<PaymentMethod>>) {
        binder.dispatch(model.repo.fetchPaymentMethods())
    }
}

/** The payment methods offered at checkout. */
fun RepoContext.load(callback: ModelBinder<List<PaymentMethod>>.() -> Unit) =
    newBinder(callback, true) { binder -> PaymentMethodLoadContinuation(this@load)(binder) }
