/*
 * Fetches the login methods through repo and dispatches the returned list to the binder given to
 * invoke.
 */
package app.model.async

import com.evnozo.core.app.model.base.ModelBinder
import com.evnozo.core.repository.entity.LoginMethod
import kotlinx.coroutines.CoroutineScope

class LoginMethodLoadLambda(private val o: LoginMethodModelEvents) {
    suspend operator fun invoke(scope: CoroutineScope, b: ModelBinder<List<LoginMethod>>) {
        b.dispatch(o.repo.fetchLoginMethods())
    }
}
