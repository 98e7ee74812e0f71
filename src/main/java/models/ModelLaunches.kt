/*
 * Wraps the log-in screen's requests as binder initializers, functions that take a ModelBinder and
 * hand it to newBinder on their view model together with their body.
 */
package models

import app.model.async.LoginMethodLoadLambda
import app.model.async.LoginMethodModelEvents
import app.model.async.AppLoginViewModel
import app.model.async.RegisterCheckIpCoroutine
import app.model.async.newBinder
import com.evnozo.core.app.model.base.ModelBinder
import com.evnozo.core.repository.entity.LoginMethod

// The binders' initializers of the log-in screen: each runs its body on the view model for the
// binder (newBinder), which is detached when the job ends.

/** Loads the log-in methods (the third-party icon row). */
class LoginMethodLaunch(
    private val model: LoginMethodModelEvents,
    private val body: LoginMethodLoadLambda
) : (ModelBinder<List<LoginMethod>>) -> Unit {
    override fun invoke(binder: ModelBinder<List<LoginMethod>>) {
        // The body gets both the lambda's receiver and its argument, unlike RegisterCheckLaunch,
        // whose body takes only the argument through run.
        model.newBinder(binder) { body(this, it) }
    }
}

/** The region check on entering register mode. */
internal class RegisterCheckLaunch(
    private val model: AppLoginViewModel,
    private val body: RegisterCheckIpCoroutine
) : (ModelBinder<Any?>) -> Unit {
    override fun invoke(binder: ModelBinder<Any?>) {
        model.newBinder(binder) { body.run(it) }
    }
}
