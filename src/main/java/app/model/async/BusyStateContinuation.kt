/*
 * Runs a suspend block with its binder, optionally announcing loading and setting the view model's
 * busy flag around it.
 */
package app.model.async

import com.evnozo.core.app.model.base.ModelBinder
import kotlinx.coroutines.CoroutineScope
import viewmodel.BaseViewModel

class BusyStateContinuation(
    private val busyState: BaseViewModel,
    private val binder: ModelBinder<Any?>,
    private val trackBusy: Boolean,
    private val block: suspend (CoroutineScope, ModelBinder<Any?>) -> Unit,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Without tracking, the block runs with no loading notices and the busy flag untouched.
        if (!trackBusy) {
            block(scope, binder)
            return
        }
        binder.notifyLoading(true)
        busyState.busy = true
        try {
            block(scope, binder)
        } finally {
            binder.notifyLoading(false)
            busyState.busy = false
        }
    }
}
