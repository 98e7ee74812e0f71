/*
 * Sends a device's new remark to the server through repo.bindDevice and passes the result straight
 * to the binder's dispatch; the remark extension runs this under newBinder with loading shown.
 */
package app.model.async

import com.evnozo.core.app.model.base.ModelBinder

class RemarkContinuation(
    private val model: ConnectionRepoHolder,
    private val deviceId: Long,
    private val remarkText: String,
) {

    suspend fun invoke(b: ModelBinder<Any?>) {
        b.dispatch(model.repo.bindDevice(deviceId, remarkText))
    }
}

/** Renames device [deviceId] to [remarkText]. */
fun ConnectionRepoHolder.remark(deviceId: Long, remarkText: String, callback: ModelBinder<Any?>.() -> Unit) =
    newBinder(callback, true) { binder -> RemarkContinuation(this@remark, deviceId, remarkText).invoke(binder) }
