/*
 * Sends an auth code for checking: input shaped like a calling code plus number goes to the phone
 * check, anything else to the email check, and the result is dispatched.
 */
package app.model.async

import com.evnozo.core.app.model.VerifyAuthCodeModel
import com.evnozo.core.app.model.base.ModelBinder
import java.util.regex.Pattern

internal suspend fun VerifyAuthCodeModel.verify(binder: ModelBinder<com.evnozo.core.repository.entity.VerifyAuthCode>, inputCode: String, account: String) {
    val inputArray = inputCode.split(Pattern.compile("\\s+"))
    var callingCode: String? = null
    var phone: String? = null
    // Example: "+12 345" splits into two parts, giving callingCode "12" and phone "345".
    if (inputArray.size == 2 && inputCode.contains('+')) {
        callingCode = inputArray[0].removePrefix("+")
        phone = inputArray[1]
    }
    binder.dispatch(
        if (callingCode == null || phone == null)
            verificationRepo.verifyAuthCode(email = inputCode, emailCode = account)
        else
            verificationRepo.verifyAuthCode(phone = callingCode, phoneCode = phone, emailCode = account)
    )
}
