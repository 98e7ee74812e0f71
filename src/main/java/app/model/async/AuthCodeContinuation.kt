/*
 * Runs one suspending request and reports its outcome to a binder: a zero result code yields the
 * fixed message as the success value.
 */
package app.model.async

import com.evnozo.core.app.model.base.ModelBinder
import com.evnozo.core.repository.common.Resource
import kotlinx.coroutines.CoroutineScope

class AuthCodeContinuation(
    private val block: suspend (CoroutineScope) -> Resource<Unit>,
    private val message: String
) {
    suspend fun run(scope: CoroutineScope, binder: ModelBinder<String>) {
        val result = block(scope)
        if (result.code == 0) {
            binder.notifySuccess(message)
        } else {
            // Any nonzero code is forwarded as the result with its data set to null.
            binder.notifyResult(result.withData(null))
        }
    }
}
