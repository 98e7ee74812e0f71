/*
 * Invoked with a coroutine scope; without withLoading the block runs bare, otherwise loading and
 * busy are raised before it and lowered afterwards.
 */
package app.model.coroutine

import viewmodel.BaseViewModel
import com.evnozo.core.app.model.base.ModelBinder
import kotlinx.coroutines.CoroutineScope

// Body of CoroutineModel.newBinder: runs the block, flagging loading around it when requested.
class NewBinderContinuation2(private val scope: BaseViewModel, private val binder: ModelBinder<Any?>, private val withLoading: Boolean, private val block: suspend (CoroutineScope, ModelBinder<Any?>) -> Unit) {
    suspend operator fun invoke(value: CoroutineScope) {
        if (!withLoading) {
            block(value, binder)
            return
        }
        binder.notifyLoading(true)
        scope.busy = true
        try {
            block(value, binder)
        } finally {
            // Runs on throw or cancellation too, so neither the binder nor busy stays stuck at
            // loading.
            binder.notifyLoading(false)
            scope.busy = false
        }
    }
}
