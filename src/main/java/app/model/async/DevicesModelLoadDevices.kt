package app.model.async

import com.evnozo.core.app.model.base.ModelBinder

suspend fun DevicesModelLoadDevices(model: DevicesModel, binder: ModelBinder) {
    val result = model.repo.fetchDevices()
    // The fetch result goes to the binder whatever its code.
    binder.dispatch(result)
}
