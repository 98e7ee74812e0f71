/*
 * Submits a Google Play purchase token for a product. On code 0 it reloads the user and posts an
 * update event, then dispatches the submit result to the binder. A failed submit is dispatched at
 * once, without reloading the user.
 */
package app.model.coroutine

import com.evnozo.core.app.model.base.ModelBinder
import event.EventPublisherHolder
import event.UserEvent
import com.evnozo.core.repository.entity.OrderInfo
import app.model.async.newBinder

internal class GooglePlayPaymentLambda(
    private val model: PlanContext,
    private val productId: String,
    private val purchaseToken: String
) {

    suspend operator fun invoke(binder: ModelBinder<OrderInfo>) {
        val submitResult = model.repo.submitPayment(productId, purchaseToken)
        if (submitResult.code != 0) {
            binder.dispatch(submitResult)
            return
        }

        val user = model.userRepo.fetchUser().data

        // If the user fetch yields no data, no event is posted, but the submit result is still
        // dispatched.
        user?.let {
            EventPublisherHolder.getPublisher().bus.post(UserEvent("update", it))
        }

        binder.dispatch(submitResult)
    }

}

/** Hands a Google Play purchase ([productId], [purchaseToken]) to the server; the user is reloaded on success. */
fun PlanContext.submitPayment(productId: String, purchaseToken: String, callback: ModelBinder<OrderInfo>.() -> Unit) =
    newBinder(callback, true) { binder -> GooglePlayPaymentLambda(this@submitPayment, productId, purchaseToken)(binder) }
