/*
 * Runs a suspending block with its scope and binder; when locked, the binder shows loading and the
 * view model is marked busy for as long as the block runs.
 */
package app.model.coroutine

import viewmodel.BaseViewModel
import com.evnozo.core.app.model.base.ModelBinder
import kotlinx.coroutines.CoroutineScope

internal class BinderLockLambda(
    private val lock: BaseViewModel,
    private val binder: ModelBinder<Any?>,
    private val locked: Boolean,
    private val block: suspend (CoroutineScope, ModelBinder<Any?>) -> Unit
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // Unlocked calls run the block bare and touch neither the loading nor the busy state.
        if (!locked) {
            block(scope, binder)
            return
        }

        binder.notifyLoading(true)
        lock.busy = true

        try {
            block(scope, binder)
        } finally {
            binder.notifyLoading(false)
            lock.busy = false
        }
    }

}
