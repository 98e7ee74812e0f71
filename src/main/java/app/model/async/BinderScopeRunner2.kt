/*
 * Runs a suspend block with a scope and binder; when forceLock is set, the binder and view model
 * both show loading while the block runs.
 */
package app.model.async

import com.evnozo.core.app.model.base.ModelBinder
import viewmodel.BaseViewModel

internal class BinderScopeRunner2(
    private val lock: BaseViewModel,
    private val binder: ModelBinder<Any?>,
    private val forceLock: Boolean,
    private val block: suspend (kotlinx.coroutines.CoroutineScope, ModelBinder<Any?>) -> Unit
) {
    suspend fun run(scope: kotlinx.coroutines.CoroutineScope) {
        if (!forceLock) {
            block(scope, binder)
            return
        }
        // Both flags are reset in finally, so a block that throws or is cancelled still clears
        // loading.
        binder.notifyLoading(true)
        lock.loading = true
        try {
            block(scope, binder)
        } finally {
            binder.notifyLoading(false)
            lock.loading = false
        }
    }
}
