/*
 * Runs a suspend block against a binder in the given scope. When showLoading is set, it raises a
 * loading flag on both the binder and the view model around the block.
 */
package app.model.async

import viewmodel.BaseViewModel
import com.evnozo.core.app.model.base.ModelBinder
import kotlinx.coroutines.CoroutineScope

internal class BinderRunCoroutineB(private val model: BaseViewModel, private val binderRef: ModelBinder<Any?>, private val showLoading: Boolean, private val block: suspend CoroutineScope.(ModelBinder<Any?>) -> Unit) {
    suspend fun run(scope: CoroutineScope) {
                    if (showLoading) {
                        binderRef.notifyLoading(true)
                        model.loading = true
                        // The finally clears both loading flags even if the block throws or is
                        // cancelled, so neither stays stuck on true.
                        try {
                            scope.block(binderRef)
                        } finally {
                            binderRef.notifyLoading(false)
                            model.loading = false
                        }
                    } else {
                        scope.block(binderRef)
                    }
    }
}
