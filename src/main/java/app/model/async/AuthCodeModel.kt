/*
 * Requests verification codes for several account flows. Each public method fixes a mode string
 * and calls requestCode, which builds a ModelBinder whose initializer is a NewBinderLauncher
 * wrapping an AuthCodeContinuation around repo.sendEmailCode. On a zero result code the binder
 * receives that same mode string, so a caller can tell which flow finished.
 */
package app.model.async

import viewmodel.BaseViewModel
import com.evnozo.core.app.model.base.ModelBinder
import com.evnozo.core.repository.VerificationRepository

class AuthCodeModel(val repo: VerificationRepository) : BaseViewModel() {

    // The mode string is also what a successful request reports back
    fun requestCode(code: String, phone: String, captcha: String, mode: String, block: (ModelBinder<String>) -> Unit) {
        // The continuation ignores the scope it is handed, and code, phone and captcha reach the
        // repository unchanged.
        ModelBinder(binder = block, initializer = NewBinderLauncher(this, AuthCodeContinuation({ _ -> repo.sendEmailCode(code, phone, captcha, mode) }, mode)))
    }

    fun bindPhone(code: String, phone: String, captcha: String, task: (ModelBinder<String>) -> Unit) =
        requestCode(code, phone, captcha, "binding", task)

    fun changePhone(code: String, phone: String, captcha: String, task: (ModelBinder<String>) -> Unit) =
        requestCode(code, phone, captcha, "change", task)

    fun authenticate(code: String, phone: String, captcha: String, block: (ModelBinder<String>) -> Unit) =
        requestCode(code, phone, captcha, "auth", block)

    /**
     * The mode strings here are binding, change, auth, password_reset and register, each sent to
     * the repository as written.
     */
    fun resetPassword(code: String, phone: String, captcha: String, task: (ModelBinder<String>) -> Unit) =
        requestCode(code, phone, captcha, "password_reset", task)

    /** The code for registering a new phone account (the log-in screen's register, after the captcha). */
    fun sendRegisterPhoneAuthCode(code: String, phone: String, captcha: String, task: (ModelBinder<String>) -> Unit) =
        requestCode(code, phone, captcha, "register", task)
}
