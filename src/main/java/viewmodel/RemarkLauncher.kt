/*
 * Wraps the rename request as a function of a binder, so the binder's owner starts the request by
 * invoking this object. The binder and waiting = true go to newBinder, whose block calls the
 * request.
 */
package viewmodel

import app.model.async.ConnectionRepoHolder
import app.model.async.RemarkContinuation
import app.model.async.newBinder
import com.evnozo.core.app.model.base.ModelBinder

/**
 * The start action of the rename binder (devicelist.RemarkSubmitHandler): runs the rename request
 * on the devices model, flagging the binder as loading while it runs.
 */
class RemarkLauncher(
    private val model: ConnectionRepoHolder,
    private val request: RemarkContinuation
) : (ModelBinder<Any?>) -> Unit {
    override fun invoke(binder: ModelBinder<Any?>) {
        model.newBinder(binder, waiting = true) { request.invoke(it) }
    }
}
