/*
 * Invokes the suspending block against the binder in the scope, and when asked wraps it in loading
 * notifications to both the binder and the view model.
 */
package app.model.async

import com.evnozo.core.app.model.base.ModelBinder
import kotlinx.coroutines.CoroutineScope
import viewmodel.BaseViewModel

suspend fun CoroutineModelBinderRunnerC(
    scope: CoroutineScope,
    viewModel: BaseViewModel,
    binder: ModelBinder<Any?>,
    withLoading: Boolean,
    block: suspend CoroutineScope.(ModelBinder<Any?>) -> Unit
) {
    if (!withLoading) {
        scope.block(binder)
        return
    }
    binder.notifyLoading(true)
    viewModel.loading = true
    try {
        scope.block(binder)
    } finally {
        // Clearing happens in finally, so a block that throws or is cancelled still resets both
        // flags.
        binder.notifyLoading(false)
        viewModel.loading = false
    }
}
