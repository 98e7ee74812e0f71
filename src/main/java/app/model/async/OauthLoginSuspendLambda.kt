package app.model.async

import com.evnozo.core.app.model.base.ModelBinder
import com.evnozo.core.repository.common.Resource
import event.EventPublisherHolder
import event.StatusMessage
import event.UserEvent
import com.evnozo.core.repository.entity.UserInfo
import kotlinx.coroutines.CoroutineScope

/**
 * 处理 OAuth 登录流程。
 *
 * 执行登录请求，并将结果发送到视图层。如果登录成功，
 * 将为用户信息发布一个事件并通知成功。否则，它会发布一个状态消息并
 * 通知失败。
 *
 * @param binder 用于通知结果的 [ModelBinder] 实例。
 * @param loginBlock 执行登录请求的代码块。
 */
internal suspend fun CoroutineScope.oauthLogin(binder: ModelBinder<UserInfo>, loginBlock: suspend CoroutineScope.() -> Resource<UserInfo>) {
    loginBlock().also {
        if (it.code == 0) {
            // The cast throws if a successful result carries null data.
            val userInfo = it.data as UserInfo
            EventPublisherHolder.getPublisher().bus.post(UserEvent("login", userInfo))
            binder.notifySuccess(userInfo)
        } else {
            // A failure posts status message 100 with the server text and then also passes the
            // result to the view.
            EventPublisherHolder.getPublisher().bus.post(StatusMessage(100, it.message))
            binder.notifyResult(it)
        }
    }
}

/**
 * Logs in with the page a provider sent the web log-in to: [url] (the callback address with the
 * provider's answer) is fetched as is (LoginRepository.loginWithToken); [callback] sets up the binder.
 */
fun DeviceViewModel.oauthTokenLogin(url: String, callback: ((ModelBinder<UserInfo>) -> Unit)?) =
    newBinder(callback, true) { binder -> oauthLogin(binder) { oauthToken(url) } }
