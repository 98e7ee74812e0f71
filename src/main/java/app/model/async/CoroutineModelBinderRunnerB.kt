/*
 * Executes the block in the given scope; when loading is requested, the binder and the view model
 * report loading until the block finishes.
 */
package app.model.async

import com.evnozo.core.app.model.base.ModelBinder
import kotlinx.coroutines.CoroutineScope
import viewmodel.BaseViewModel

suspend fun CoroutineModelBinderRunnerB(
    scope: CoroutineScope,
    vm: BaseViewModel,
    binder: ModelBinder<Any?>,
    withLoading: Boolean,
    block: suspend CoroutineScope.(ModelBinder<Any?>) -> Unit
) {
    // Without loading, neither flag is touched and any exception from the block passes straight
    // through.
    if (!withLoading) {
        scope.block(binder)
        return
    }
    binder.notifyLoading(true)
    vm.loading = true
    try {
        scope.block(binder)
    } finally {
        binder.notifyLoading(false)
        vm.loading = false
    }
}
