package app.model.coroutine

import com.evnozo.core.app.model.base.ModelBinder

// --- cancelSubscription -------------------------------------------------------

internal suspend fun RepoSession.cancelSubscription(
    planId: Int,
    reason: String,
    binder: ModelBinder
) {
    // The result is dispatched as-is, whether it succeeded or failed, with no success check before
    // it.
    val r = repo.fetchOrder(planId, reason)
    binder.dispatch(r)
}
