/*
 * Picks one repository call from the disconnectAll flag given at construction and hands its result
 * to the binder's dispatch. The extension below builds and runs it inside newBinder with loading
 * shown.
 */
package app.model.async

import com.evnozo.core.app.model.base.ModelBinder
import kotlinx.coroutines.CoroutineScope

class DevicesDisconnectLambda(
    private val o: ConnectionRepoHolder,
    private val disconnectAll: Boolean,
    private val deviceId: Long
) {
    suspend operator fun invoke(scope: CoroutineScope, b: ModelBinder<Unit>) {
        // The extension passes isMe as disconnectAll, so deviceId is ignored on this branch:
        // disconnect(7, true, cb) refreshes the guard and never unbinds 7.
        val res = if (disconnectAll)
            o.connectionRepo.refreshGuard()
        else
            o.repo.unbindDevice(
                deviceId
            )
        b.dispatch(res)
    }
}

/** Disconnects device [deviceId], or, when [isMe], this device from the server (the guard refresh). */
fun ConnectionRepoHolder.disconnect(deviceId: Long, isMe: Boolean, callback: ModelBinder<Unit>.() -> Unit) =
    newBinder(callback, true) { binder -> DevicesDisconnectLambda(this@disconnect, isMe, deviceId)(this, binder) }
