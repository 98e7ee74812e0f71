/*
 * Creates a coupon order for the plan and payment method; on a zero code it reloads the user,
 * posts an update event if one comes back, then reports the order data, all run through newBinder
 * with loading on.
 */
package app.model.coroutine

import com.evnozo.core.app.model.base.ModelBinder
import com.evnozo.core.repository.entity.PaymentMethod
import com.evnozo.core.repository.entity.PlanDetail
import event.EventPublisherHolder
import event.UserEvent
import com.evnozo.core.repository.entity.OrderInfo
import app.model.async.newBinder

// Body of StripeModel.subscription: creates the subscription, then refreshes the user.
class StripeSubscriptionContinuation(private val model: PlanJsonContext, private val detail: PlanDetail, private val method: PaymentMethod, private val couponCode: String) {
    suspend operator fun invoke(binder: ModelBinder<OrderInfo>) {
        val response = model.repo.createCouponOrder(detail.planId, method.id, couponCode, method.channelId)
        // Any non-zero code is passed to the binder as it is, and the user is never touched.
        if (response.code != 0) {
            binder.notifyResult(response)
            return
        }

        val orderRes = model.userRepo.fetchUser()
        val user = orderRes.data
        // A missing user skips the event but still reports success.
        if (user != null) {
            EventPublisherHolder.getPublisher().bus.post(UserEvent("update", user))
        }

        binder.notifySuccess(response.data!!)
    }
}

/** Subscribes to [detail] with Stripe ([method], [couponCode]); the user is reloaded on success. */
fun PlanJsonContext.subscribe(detail: PlanDetail, method: PaymentMethod, couponCode: String, callback: ModelBinder<OrderInfo>.() -> Unit) =
    newBinder(callback, true) { binder -> StripeSubscriptionContinuation(this@subscribe, detail, method, couponCode)(binder) }
