/*
 * Fetches the latest order and reports it through a binder that load builds from the caller's
 * callback.
 */
package app.model.coroutine

import com.evnozo.core.app.model.base.ModelBinder
import com.evnozo.core.repository.entity.OrderInfo
import app.model.async.newBinder

// --- loadSubscription ---------------------------------------------------------

internal suspend fun RepoSession.loadSubscription(binder: ModelBinder<OrderInfo>) {
    val r = repo.fetchLatestOrder()
    // Code 0 counts as success, and null data is replaced by a default OrderInfo; any other code
    // passes the result through as is.
    if (r.code == 0) binder.notifySuccess(r.data ?: OrderInfo())
    else binder.notifyResult(r)
}

/** The latest order (the subscription's state). */
fun RepoSession.load(callback: ModelBinder<OrderInfo>.() -> Unit) =
    newBinder(callback, true) { binder -> loadSubscription(binder) }
