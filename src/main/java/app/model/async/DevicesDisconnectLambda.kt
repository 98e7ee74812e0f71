package app.model.async

import com.evnozo.core.app.model.base.ModelBinder
import kotlinx.coroutines.CoroutineScope

class DevicesDisconnectLambda(
    private val o: ConnectionRepoHolder,
    private val disconnectAll: Boolean,
    private val deviceId: Long
) {
    suspend operator fun invoke(scope: CoroutineScope, b: ModelBinder) {
        // With disconnectAll set, deviceId is ignored and refreshGuard runs instead; otherwise
        // only that device is unbound. Either result is dispatched.
        val res = if (disconnectAll)
            o.connectionRepo.refreshGuard()
        else
            o.repo.unbindDevice(
                deviceId
            )
        b.dispatch(res)
    }
}
