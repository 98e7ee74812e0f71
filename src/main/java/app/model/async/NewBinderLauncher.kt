/*
 * Adapts a view model and an AuthCodeContinuation to the function type a ModelBinder takes as its
 * initializer. Invoking it hands the binder to newBinder, whose block passes its receiver and
 * argument to body.run.
 */
package app.model.async

import com.evnozo.core.app.model.base.ModelBinder
import viewmodel.BaseViewModel

/** The binder's initializer of a verification-code request: runs [body] on [model] for the binder (newBinder). */
class NewBinderLauncher(
    private val model: BaseViewModel,
    private val body: AuthCodeContinuation
) : (ModelBinder<String>) -> Unit {
    override fun invoke(binder: ModelBinder<String>) {
        model.newBinder(binder) { body.run(this, it) }
    }
}
