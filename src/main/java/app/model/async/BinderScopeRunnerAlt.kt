package app.model.async

import com.evnozo.core.app.model.base.ModelBinder
import kotlinx.coroutines.CoroutineScope
import viewmodel.BaseViewModel

// Runs the block; when tracked, binder and model stay marked busy until it finishes.
private suspend fun CoroutineScope.BinderRunCoroutineAlt(
    busy: BaseViewModel,
    binder: ModelBinder<Any?>,
    track: Boolean,
    block: suspend CoroutineScope.(ModelBinder<Any?>) -> Unit
) {
    // Untracked runs send no loading notifications and leave the busy flag untouched.
    if (!track) {
        block(binder)
        return
    }
    binder.notifyLoading(true)
    busy.busy = true
    // The finally block clears loading and busy even when the block throws or is cancelled.
    try { block(binder) } finally {
        binder.notifyLoading(false)
        busy.busy = false
    }
}
