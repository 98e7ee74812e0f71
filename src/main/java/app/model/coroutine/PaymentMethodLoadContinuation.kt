package app.model.coroutine

import com.evnozo.core.app.model.base.ModelBinder

// Body of PaymentMethodModel.load: fetches from the repository and hands the result to the binder.
class PaymentMethodLoadContinuation(private val model: RepoContext) {
    /**
     * The whole result, failure included, goes to the binder; nothing is checked or kept here.
     */
    suspend operator fun invoke(binder: ModelBinder) {
        binder.dispatch(model.repo.fetchPaymentMethods())
    }
}
