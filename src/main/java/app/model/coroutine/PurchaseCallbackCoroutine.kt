package app.model.coroutine

import com.evnozo.core.app.model.base.ModelBinder
import event.EventPublisherHolder
import event.UserEvent
import app.model.async.newBinder

// --- purchaseCallback ---------------------------------------------------------

internal suspend fun SubscriptionContext.purchaseCallback(
    token: String,
    binder: ModelBinder<Unit>
) {
    val r = repo.cancelPayment(token)
    if (r.code != 0) {
        // Failure keeps the response code and message but drops its payload, and skips the user
        // refresh.
        binder.notifyResult(r.withData(null))
        return
    }
    // On success, refresh the user and broadcast the updated info.
    val userResult = userRepo.fetchUser()
    // A refresh that returns no user posts no event, yet the purchase is still reported as a
    // success.
    userResult.data?.let { user ->
        EventPublisherHolder.getPublisher().bus.post(UserEvent("update", user))
    }
    binder.notifySuccess(Unit)
}

/** The web payment's return to [token] (the notify URL): the payment is closed and the user reloaded. */
fun SubscriptionContext.callback(token: String, callback: ModelBinder<Unit>.() -> Unit) =
    newBinder(callback, true) { binder -> purchaseCallback(token, binder) }
