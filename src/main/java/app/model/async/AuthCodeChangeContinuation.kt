/*
 * Submits a code for a target through the repository call that the target's shape selects. On
 * success it reloads the user, posts the user as an "update" event, then reports success.
 */
package app.model.async

import com.evnozo.core.app.model.base.ModelBinder
import event.EventPublisherHolder
import event.UserEvent
import com.evnozo.core.repository.common.Resource
import java.util.regex.Pattern

private suspend fun AccountViewModel.changeAuthCode(
    binder: ModelBinder<Any?>,
    target: String,
    code: String
) {
    val pattern = Pattern.compile("\\s+")
    val parts = target.split(pattern)
    // Only a target that starts with '+' and splits into exactly two parts becomes (country code,
    // number): "+1 5550100" gives ("1", "5550100"), while "+1 555 0100" goes to sendSms whole.
    val scheme = if (parts.size == 2 && target.startsWith('+')) {
        Pair(parts[0].removePrefix("+"), parts[1])
    } else null
    val result: Resource<*> = if (scheme == null) {
        repo.sendSms(target, code)
    } else {
        repo.bindEmail(scheme.second, scheme.first, code)
    }
    // A non-zero result code reports the failure and skips the user reload.
    if (result.code != 0) { binder.notifyResult(result); return }
    val profile = userRepo.fetchUser()
    // A failed reload posts nothing but still reports success.
    if (profile.code == 0 && profile.data != null) {
        EventPublisherHolder.getPublisher().bus.post(UserEvent("update", profile.data))
    }
    binder.notifySuccess(Unit)
}

/**
 * Changes the account's e-mail, or its phone ("+cc number"), to [account] with the code sent to it; the
 * user is reloaded and announced.
 */
fun AccountViewModel.verifyAuthCode(account: String, code: String, callback: (ModelBinder<Any?>) -> Unit) =
    newBinder(callback, true) { binder -> changeAuthCode(binder, account, code) }
