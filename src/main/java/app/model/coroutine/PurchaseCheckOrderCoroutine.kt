package app.model.coroutine

import com.evnozo.core.app.model.base.ModelBinder
import event.EventPublisherHolder
import event.UserEvent
import com.evnozo.core.repository.entity.PaymentRecord
import app.model.async.newBinder

// --- purchaseCheckOrder -------------------------------------------------------

internal suspend fun SubscriptionContext.checkOrder(
    orderNo: String,
    binder: ModelBinder<PaymentRecord>
) {
    val paymentResult = repo.fetchPaymentRecord(orderNo)
    if (paymentResult.code != 0) {
        binder.notifyResult(paymentResult)
        return
    }

    // Assumes a zero code always carries a payment record; a null here throws.
    val payment = paymentResult.data!!
    // Unpaid states are reported as success so the caller can keep polling or show the pending
    // state.
    if (payment.state != "paid") {
        binder.notifySuccess(payment)
        return
    }

    // A paid order applies its entitlement to the current user, which is then stored and broadcast.
    val userResult = userRepo.fetchCurrentUser()
    val userInfo = userResult.data
    // With no current user, the paid record is still reported but no entitlement is applied or
    // saved.
    if (userInfo == null) {
        binder.notifySuccess(payment)
        return
    }

    val updatedUser = payment.applyTo(userInfo)
    // The user is saved before the broadcast so listeners see the entitlement already stored.
    userRepo.saveUser(updatedUser)
    EventPublisherHolder.getPublisher().bus.post(UserEvent("update", updatedUser))
    binder.notifySuccess(payment)
}

/** The payment state of order [orderNo]; when paid, the user's new expiry is kept and announced. */
fun SubscriptionContext.checkOrder(orderNo: String, callback: ModelBinder<PaymentRecord>.() -> Unit) =
    newBinder(callback, true) { binder -> checkOrder(orderNo, binder) }
