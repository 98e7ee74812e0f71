/*
 * Runs a task against one binder, either directly or, when exclusive, between setting and clearing
 * the loading indicator and the model's busy flag.
 */
package app.model.async

import viewmodel.BaseViewModel
import com.evnozo.core.app.model.base.ModelBinder
import kotlinx.coroutines.CoroutineScope

class NewBinderContinuation3(
    private val lock: BaseViewModel,
    private val binder: ModelBinder<Any?>,
    private val exclusive: Boolean,
    private val block: suspend (CoroutineScope, ModelBinder<Any?>) -> Unit
) {

    suspend fun run(scope: CoroutineScope) {
        // Non-exclusive runs change neither the loading state nor isBusy.
        if (!exclusive) {
            block(scope, binder)
            return
        }

        // Exclusive tasks show loading and mark the model busy while they run
        binder.notifyLoading(true)
        lock.isBusy = true

        // The finally block resets loading and isBusy whether the block returns, throws or is
        // cancelled.
        try {
            block(scope, binder)
        } finally {
            binder.notifyLoading(false)
            lock.isBusy = false
        }
    }
}
