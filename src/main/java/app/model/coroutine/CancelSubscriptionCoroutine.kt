/*
 * Passes an order id and a reason to the repository and forwards the result: changeSubscription
 * builds the binder from the caller's callback and runs cancelSubscription inside it.
 */
package app.model.coroutine

import com.evnozo.core.app.model.base.ModelBinder
import com.evnozo.core.repository.entity.OrderInfo
import app.model.async.newBinder

// --- cancelSubscription -------------------------------------------------------

internal suspend fun RepoSession.cancelSubscription(
    planId: Int,
    reason: String,
    binder: ModelBinder<OrderInfo>
) {
    val r = repo.fetchOrder(planId, reason)
    // The whole result, code included, is dispatched unchanged, with no check of its code here.
    binder.dispatch(r)
}

/** Cancels the subscription of order [orderId], giving [reason]. */
fun RepoSession.changeSubscription(orderId: Int, reason: String, callback: ModelBinder<OrderInfo>.() -> Unit) =
    newBinder(callback, true) { binder -> cancelSubscription(orderId, reason, binder) }
