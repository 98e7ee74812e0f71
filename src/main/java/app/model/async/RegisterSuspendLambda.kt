package app.model.async

import app.model.async.AppLoginViewModel as RegisterModel
import com.evnozo.core.app.model.base.ModelBinder
import event.EventPublisherHolder
import event.UserEvent
import com.evnozo.core.repository.entity.UserInfo

/**
 * 处理用户注册操作的异步方法。
 *
 * 该方法首先调用 `accountRepo.resetPassword` 设置用户密码。
 * 如果密码设置成功，它将自动尝试使用新凭据登录。
 * 如果密码设置失败，则直接将该错误结果通过 `binder` 通知视图层。
 *
 * 在成功登录后，它会发布一个包含用户信息的 [UserEvent]，
 * 并通过 `binder` 通知视图层结果。如果登录失败，则通过 `binder` 通知视图该结果。
 *
 * @param binder 用于与视图层通信结果的 [ModelBinder] 实例。
 * @param username 用户尝试注册的用户名。
 * @param password 用户尝试注册的密码。
 * @param verificationCode 用户提供的用于注册验证的验证码。
 */
internal suspend fun RegisterModel.register(
    binder: ModelBinder<UserInfo>,
    username: String,
    password: String,
    verificationCode: String
) {
    // Registration goes through resetPassword with the verification code; any nonzero code stops
    // here before a login is attempted.
    val resetResult = repo.resetPassword(username, password, verificationCode)
    if (resetResult.code != 0) {
        // Cast to null data so the failed result can be sent with the binder's payload type.
        return binder.notifyResult(resetResult.cast(null))
    }

    // 自动登录
    loginRepo.loginWithCode(username, password).run {
        // The login event is posted only on success, before the view is notified.
        if (this.code == 0) {
            // The cast throws if a successful login carries null data.
            val userInfo = this.data as UserInfo
            EventPublisherHolder.getPublisher().bus.post(UserEvent("login", userInfo))
            binder.notifySuccess(userInfo)
        } else {
            binder.notifyResult(this)
        }
    }
}

/**
 * Registers an e-mail account and logs it in (the log-in screen's register): [callback] sets up the
 * binder, which shows loading while the requests run. The repository's resetPassword is the POST
 * `register` request (e-mail, password, invitation code).
 */
fun RegisterModel.register(
    username: String,
    password: String,
    invitationCode: String,
    callback: ((ModelBinder<UserInfo>) -> Unit)?
) = newBinder(callback, true) { binder -> register(binder, username, password, invitationCode) }
