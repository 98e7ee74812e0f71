/*
 * Fetches a token through the owner's repository and dispatches the result to the binder, with no
 * loading state.
 */
package app.model.async

import app.model.async.AppLoginViewModel as RegisterModel
import com.evnozo.core.app.model.base.ModelBinder

internal class RegisterCheckIpCoroutine(private val owner: RegisterModel) {
    suspend fun run(binder: ModelBinder<Any?>) {
                binder.dispatch(owner.repo.fetchToken())
    }
}
