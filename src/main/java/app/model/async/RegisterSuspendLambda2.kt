/*
 * Registers a user through the repository and reports the returned UserInfo to the binder as a
 * success. Any other status passes the raw result on unchanged.
 */
package app.model.async

import app.model.async.AppLoginViewModel as RegisterModel
import com.evnozo.core.app.model.base.ModelBinder
import event.EventPublisherHolder
import event.UserEvent
import com.evnozo.core.repository.entity.UserInfo

fun RegisterModel.sendRegister(
    callingCode: String,
    phone: String,
    password: String,
    code: String,
    invite: String,
    callback: ((ModelBinder<UserInfo>) -> Unit)?
) = newBinder(callback, false) { binder ->
    val result = repo.registerUser(
        callingCode = callingCode,
        phone = phone,
        password = password,
        code = code,
        inviteCode = invite
    )
    if (result.status == 0) {
        val output = result.data as UserInfo
        // The login event is posted before the binder is notified, so listeners see the login
        // before the callback does.
        EventPublisherHolder.publisher.post(
            UserEvent("login", output)
        )
        binder.notifySuccess(output)
    } else {
        binder.notifyResult(result)
    }
}
