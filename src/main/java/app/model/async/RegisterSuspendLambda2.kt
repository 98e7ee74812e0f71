package app.model.async

import com.evnozo.core.app.model.RegisterModel
import com.evnozo.core.app.model.base.ModelBinder
import event.EventPublisherHolder
import event.UserEvent
import com.evnozo.core.repository.entity.UserInfo

/**
 * Status 0 means registration succeeded; a new account is announced as a "login" event before the
 * caller hears of success.
 */
fun RegisterModel.register(
    account: String,
    password: String,
    deviceId: String,
    version: String,
    invite: String,
    callback: ((ModelBinder<UserInfo>) -> Unit)?
) = newBinder(callback, false) { binder ->
    val result = repo.registerUser(
        password = password,
        account = account,
        invite = invite,
        version = version,
        deviceId = deviceId
    )
    if (result.status == 0) {
        val output = result.data as UserInfo
        EventPublisherHolder.publisher.post(
            UserEvent(
                type = "login",
                entity = output
            )
        )
        binder.success(output)
    } else {
        // Any other status is passed back unchanged, so the caller sees the server's failure.
        binder.result(result)
    }
}
