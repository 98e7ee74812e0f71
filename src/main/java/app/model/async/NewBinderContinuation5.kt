/*
 * Wraps the optional callback, or a no-op, in a new ModelBinder whose action hands that binder to
 * the binder-taking newBinder overload.
 */
package app.model.async

import viewmodel.BaseViewModel as CoroutineModel
import com.evnozo.core.app.model.base.ModelBinder
import kotlinx.coroutines.CoroutineScope

fun <T> CoroutineModel.newBinder(
    callback: ((ModelBinder<T>) -> Unit)?,
    waiting: Boolean = false,
    block: suspend CoroutineScope.(ModelBinder<T>) -> Unit
) = ModelBinder<T>(callback ?: {}) { val bridge = this
    newBinder(binder = bridge, waiting = waiting, block = block)
}
