package app.model.coroutine

import com.evnozo.core.app.model.base.ModelBinder
import event.EventPublisherHolder
import event.UserEvent
import com.evnozo.core.repository.entity.PaymentRecord
import app.model.async.newBinder

// Body of StripeModel.payment: queries the payment and, once it is paid, updates and stores the user.
class StripePaymentContinuation(private val model: PlanJsonContext, private val orderId: String, private val channelId: String) {
    suspend operator fun invoke(binder: ModelBinder<PaymentRecord>) {
        val result = model.repo.queryPayment(orderId, channelId)
        // A non-zero code stops here, so the user is never touched unless the query succeeded.
        if (result.code != 0) {
            binder.notifyResult(result)
            return
        }
        val record = result.data!!
        // An unpaid record still counts as success; only a paid one goes on to change the user.
        if (record.state != "paid") {
            binder.notifySuccess(record)
            return
        }

        val userResult = model.userRepo.fetchCurrentUser()
        val user = userResult.data
        // Without a current user the payment is still reported as success, just with no local
        // update.
        if (user == null) {
            binder.notifySuccess(record)
            return
        }

        val updatedUser = record.applyTo(user)
        model.userRepo.saveUser(updatedUser)

        // Posted only after saving, so listeners that reload the user see the stored copy.
        EventPublisherHolder.getPublisher().bus.post(UserEvent("update", updatedUser))
        binder.notifySuccess(record)
    }
}

/** The state of Stripe payment [orderId] on [channelId]; when paid, the user's new expiry is kept and announced. */
fun PlanJsonContext.queryPayment(orderId: String, channelId: String, callback: ModelBinder<PaymentRecord>.() -> Unit) =
    newBinder(callback, true) { binder -> StripePaymentContinuation(this@queryPayment, orderId, channelId)(binder) }
