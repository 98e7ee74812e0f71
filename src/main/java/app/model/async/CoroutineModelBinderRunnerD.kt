/*
 * Runs the block with the binder in the scope; withProgress turns on the binder's and the view
 * model's loading flags for the block's duration.
 */
package app.model.async

import com.evnozo.core.app.model.base.ModelBinder
import kotlinx.coroutines.CoroutineScope
import viewmodel.BaseViewModel

suspend fun CoroutineModelBinderRunnerD(
    scope: CoroutineScope,
    vm: BaseViewModel,
    binder: ModelBinder<Any?>,
    withProgress: Boolean,
    block: suspend CoroutineScope.(ModelBinder<Any?>) -> Unit
) {
    if (!withProgress) {
        scope.block(binder)
        return
    }
    // The binder is notified before the view model's flag is set, and it is also notified first
    // when the flags are cleared.
    binder.notifyLoading(true)
    vm.loading = true
    try {
        scope.block(binder)
    } finally {
        binder.notifyLoading(false)
        vm.loading = false
    }
}
