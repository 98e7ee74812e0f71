package app.model.coroutine

import com.evnozo.core.app.model.base.ModelBinder
import viewmodel.BaseViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Runs [block] with [outerBinder]; when [managedBusyState] is set, the binder's
 * loading state and the model's busy flag are held for the duration of the block.
 */
internal suspend fun runBinder(
    scope: CoroutineScope,
    busy: BaseViewModel,
    outerBinder: ModelBinder<Any?>,
    managedBusyState: Boolean,
    block: suspend CoroutineScope.(binder: ModelBinder<Any?>) -> Unit
) {
    // Without managed state the block runs bare, so the caller must handle any loading display
    // itself.
    if (!managedBusyState) {
        block(scope, outerBinder)
        return
    }
    // Loading is raised before the busy flag and both are cleared in finally, so an exception or
    // cancellation in the block never leaves either stuck on.
    outerBinder.notifyLoading(true)
    busy.busy = true
    try {
        block(scope, outerBinder)
    } finally {
        outerBinder.notifyLoading(false)
        busy.busy = false
    }
}
