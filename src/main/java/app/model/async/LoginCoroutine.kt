package app.model.async

import com.evnozo.core.app.model.base.ModelBinder
import com.evnozo.core.repository.entity.UserInfo
import event.EventPublisherHolder
import event.UserEvent
import app.model.async.LoginModel
import java.util.regex.Pattern

internal suspend fun loginCoroutine(
    binder: ModelBinder,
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
    val pair = if (phoneCodeLogin.size == 2 && si.r.T0(emailLogin, '+')) {
        Pair(
            si.r.N0("+", phoneCodeLogin[0]),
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
