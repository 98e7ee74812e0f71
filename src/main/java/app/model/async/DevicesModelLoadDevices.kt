/*
 * Fetches the devices from the model's repository and dispatches the result, success or error, to
 * the binder unchanged; loadDevices starts this through newBinder, so callers only supply the
 * binder callback.
 */
package app.model.async

import com.evnozo.core.app.model.base.ModelBinder
import com.evnozo.core.repository.entity.DeviceInfo
import app.model.async.ConnectionRepoHolder as DevicesModel

suspend fun DevicesModelLoadDevices(model: DevicesModel, binder: ModelBinder<List<DeviceInfo>>) {
    val result = model.repo.fetchDevices()
    binder.dispatch(result)
}

/** The device list of the account. */
fun DevicesModel.loadDevices(callback: ModelBinder<List<DeviceInfo>>.() -> Unit) =
    newBinder(callback, true) { binder -> DevicesModelLoadDevices(this@loadDevices, binder) }
