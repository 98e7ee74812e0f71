/*
 * Runs a binder's suspend block in the given scope. With showLoading set, both the binder and the
 * view model are flagged as loading before the block, and the finally clears both even if the
 * block throws or is cancelled.
 */
package app.model.async

import viewmodel.BaseViewModel
import com.evnozo.core.app.model.base.ModelBinder
import kotlinx.coroutines.CoroutineScope

class NewBinderContinuation4(
    private val viewModel: BaseViewModel,
    private val modelBinder: ModelBinder<Any?>,
    private val showLoading: Boolean,
    private val block: suspend (
        scope: CoroutineScope,
        binder: ModelBinder<Any?>,
    ) -> Unit,
) {

    suspend fun invoke(scope: CoroutineScope) {
        if (!showLoading) {
            block(scope, modelBinder)
        } else {
            modelBinder.notifyLoading(true)
            viewModel.loading = true
            try {
                block(scope, modelBinder)
            } finally {
                modelBinder.notifyLoading(false)
                viewModel.loading = false
            }
        }
    }
}
