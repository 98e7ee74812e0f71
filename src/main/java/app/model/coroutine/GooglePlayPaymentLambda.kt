package app.model.coroutine

import com.evnozo.core.app.model.base.ModelBinder
import event.EventPublisherHolder
import event.UserEvent

internal class GooglePlayPaymentLambda(
    private val model: PlanContext,
    private val productId: String,
    private val purchaseToken: String
) {

    suspend operator fun invoke(binder: ModelBinder) {
        val submitResult = model.repo.submitPayment(productId, purchaseToken)
        // A failed submission is dispatched at once, skipping the user refresh and event.
        if (submitResult.code != 0) {
            binder.dispatch(submitResult)
            return
        }

        val user = model.userRepo.fetchUser().data

        // The update event is posted only when the user fetch returned data; a failed fetch still
        // dispatches the successful submit result.
        user?.let {
            EventPublisherHolder.getPublisher().bus.post(UserEvent("update", it))
        }

        binder.dispatch(submitResult)
    }

}
