package app.model.async

import com.evnozo.core.app.model.base.ModelBinder
import com.evnozo.core.repository.entity.UserInfo
import event.EventPublisherHolder
import event.UserEvent
import app.model.async.RepoHolderC as LoginModel
import java.util.regex.Pattern

internal suspend fun loginCoroutine(
    binder: ModelBinder<UserInfo>,
    account: String,
    model: LoginModel,
    password: String
) {
    val repo = model.repo
    val emailLogin = account
    // 按空白拆分账号
    val phoneCodeLogin = emailLogin.split(Pattern.compile("\\s+"))

    // Only a two-part account that passes si.r.T0 with '+' becomes a pair. Any other split falls
    // back to the single-string call.
    val pair = if (phoneCodeLogin.size == 2 && emailLogin.startsWith('+')) {
        Pair(
            phoneCodeLogin[0].removePrefix("+"),
            phoneCodeLogin[1]
        )
    } else {
        null
    }

    val result = when (pair) {
        null -> repo.loginWithCode(emailLogin, password)
        else -> repo.loginWithPassword(pair.first, pair.second, password)
    }
    // Status 0 is success. The login event is posted before the binder is notified. Any other
    // status goes to notifyResult unchanged.
    if (result.status == 0) {
        val user = result.data as UserInfo
        EventPublisherHolder.get().bus.post(UserEvent("login", user))
        binder.notifySuccess(user)
    } else {
        binder.notifyResult(result)
    }
}

/**
 * The log-in request of the log-in screen: [callback] sets up the binder, which shows loading while
 * the request runs and gets the user, or the failed result.
 */
fun LoginModel.login(account: String, password: String, callback: ((ModelBinder<UserInfo>) -> Unit)?) =
    newBinder(callback, true) { binder -> loginCoroutine(binder, account, this@login, password) }
