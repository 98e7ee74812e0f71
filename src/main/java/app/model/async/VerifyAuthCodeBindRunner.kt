/*
 * Sends a bind request with the code, then refreshes the user and posts an update event before it
 * reports success to the binder.
 */
package app.model.async

import com.evnozo.core.app.model.base.ModelBinder
import event.EventPublisherHolder
import event.UserEvent
import java.util.regex.Pattern

internal class VerifyAuthCodeBindRunner(
    private val input: String,
    private val model: VerifyAuthCodeModel,
    private val source: String
) {
    suspend fun run(binder: ModelBinder<Unit>) {
        val parts = input.split(Pattern.compile("\\s+"))
        // Two whitespace-separated parts with a '+' are taken as a phone code and number
        val pair = if (parts.size == 2 && input.contains('+')) {
            // For example, "+1 5550100" gives ("1", "5550100"); any other input goes to the email
            // overload.
            parts[0].removePrefix("+") to parts[1]
        } else {
            null
        }
        val codeResp = if (pair == null) {
            model.repo.bindPhoneWithCode(email = input, phoneCode = source)
        } else {
            model.repo.bindPhoneWithCode(areaCode = pair.first, phoneNumber = pair.second, phoneCode = source)
        }
        // A non-zero code passes the failed response to the binder and skips the user refresh.
        if (codeResp.code != 0) {
            binder.notifyResult(codeResp)
            return
        }
        val userResp = model.userRepo.fetchUser()
        // If the user fetch fails or returns no user, no event is posted, but the binder still
        // gets notifySuccess.
        if (userResp.code == 0) {
            val user = userResp.data
            if (user != null) {
                EventPublisherHolder.getPublisher().bus.post(UserEvent("update", user))
            }
        }
        binder.notifySuccess(Unit)
    }
}
