/*
 * Builds a profile update from an account string, choosing a phone form or an email form by its
 * shape, and dispatches the repository result to the binder. The phone argument is sent as the
 * password and captcha as the token.
 */
package app.model.async

import com.evnozo.core.app.model.base.ModelBinder
import java.util.regex.Pattern

class ResetPasswordContinuation(
    private val code: String,
    private val model: AppRepoHolder,
    private val phone: String,
    private val captcha: String
) {

    suspend fun run(binder: ModelBinder<Unit>) {
        val split = code.split(Pattern.compile("\\s+"))
        // An account written as "+<area> <number>" is sent as a phone number
        val pair = if (split.size == 2 && code.startsWith('+')) {
            val phoneLocation = split[0].removePrefix("+")
            val phoneATA = split[1]
            phoneLocation to phoneATA
        } else {
            null
        }
        binder.dispatch(
            if (pair != null) {
                model.repo.updateProfile(callingCode = pair.first, phone = pair.second, password = phone, token = captcha)
            } else {
                model.repo.updateProfile(email = code, password = phone, token = captcha)
            }
        )
    }
}
