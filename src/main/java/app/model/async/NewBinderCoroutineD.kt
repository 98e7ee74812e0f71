/*
 * Executes a stored suspend block with the given scope. Exclusive runs are wrapped in loading on
 * and loading off signals to the binder and the view model.
 */
package app.model.async

import viewmodel.BaseViewModel
import com.evnozo.core.app.model.base.ModelBinder
import kotlinx.coroutines.CoroutineScope

class NewBinderCoroutineD(
    private val vm: BaseViewModel,
    private val b: ModelBinder<Any?>,
    private val exclusive: Boolean,
    private val block: suspend (CoroutineScope, ModelBinder<Any?>) -> Unit
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        if (!exclusive) {
            block(scope, b); return
        }
        b.notifyLoading(
            true
        )
        vm.loading = true
        try {
            block(scope, b)
        } finally {
            // This runs on a normal return, an exception or a cancellation alike, so loading is
            // reset on every exit path.
            b.notifyLoading(
                false
            )
            vm.loading = false
        }
    }
}
