/*
 * Runs a suspending block with a binder in the given scope, optionally flagging the binder and the
 * holder as loading while it runs.
 */
package app.model.async

import com.evnozo.core.app.model.base.ModelBinder
import kotlinx.coroutines.CoroutineScope
import viewmodel.BaseViewModel

suspend fun CoroutineModelBinderRunnerA(
    scope: CoroutineScope,
    holder: BaseViewModel,
    binder: ModelBinder<Any?>,
    useLoading: Boolean,
    block: suspend CoroutineScope.(ModelBinder<Any?>) -> Unit
) {
    if (!useLoading) {
        scope.block(binder)
        return
    }
    binder.notifyLoading(true)
    holder.loading = true
    try {
        scope.block(binder)
    } finally {
        // This is in finally, so both flags clear even when the block throws or is cancelled.
        binder.notifyLoading(false)
        holder.loading = false
    }
}
