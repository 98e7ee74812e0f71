/*
 * Gives the password and verification view models the call names their screens use. Each call is
 * built on newBinder or ModelBinder, so the screen's callback receives one binder, and the request
 * body later delivers its result to that binder. bindAndLaunch, sendEmailAuthCode and
 * mostSimpleBindEmail all route to sendEmailCode; the last one only fixes the type to binding. The
 * two verifyAuthCode overloads share their parameters and are told apart only by the callback's
 * type, which selects the reset-token check or the binding runner.
 */
package app.model.async

import app.config.ConfigProvider
import app.vpn.Connection
import app.vpn.ConnectionState
import com.evnozo.core.app.model.base.ModelBinder
import com.evnozo.core.repository.VerificationRepository
import com.evnozo.core.repository.entity.VerifyAuthCode
import password.VerifyAuthCodeBinderActionAlt

// The password and code view-model methods the password and account screens call, over the bodies
// in this package (EmailAuthCodeContinuation, VerifyAuthCodeSuspendLambda,
// PasswordModelSet, PasswordModifyContinuation), and the names those bodies use.

/** The password view model (set, change, reset by token). */
typealias PasswordModel = AppRepoHolder

/** The code-checking view model (reset token, binding). */
typealias VerifyAuthCodeModel = AccountRepoViewModel

/**
 * Exposes the model's repo under the name the verification bodies use.
 */
val AccountRepoViewModel.verificationRepo: VerificationRepository get() = repo

/** The VPN connection. */
fun ConfigProvider.service(): Connection = serverSettings

/**
 * True only for CONNECTED, so every other state counts as not connected.
 */
val ConnectionState.connected: Boolean get() = this == ConnectionState.CONNECTED

/** Sends an e-mail code for [type] (password_reset, binding, change) to [email]; the binder gets [type] once sent. */
fun AuthCodeModel.sendEmailCode(email: String, type: String, callback: Function1<ModelBinder<String>, Any?>) {
    // Builds the binder directly. Its first argument calls the screen's callback with the binder,
    // and NewBinderLauncher starts the request. That request's continuation invokes an
    // EmailAuthCodeContinuation for this email and type and also carries the type.
    ModelBinder<String>({ callback(this) }, NewBinderLauncher(this, AuthCodeContinuation({ EmailAuthCodeContinuation(this, email, type)() }, type)))
}

/**
 * Same request as sendEmailCode with the same arguments, as is sendEmailAuthCode below.
 */
fun AuthCodeModel.bindAndLaunch(email: String, type: String, callback: Function1<ModelBinder<String>, Any?>) =
    sendEmailCode(email, type, callback)

fun AuthCodeModel.sendEmailAuthCode(email: String, type: String, callback: Function1<ModelBinder<String>, Any?>) =
    sendEmailCode(email, type, callback)

/** Checks the reset code sent to [account] (e-mail or "+CC phone"); the binder gets the token for the new password. */
fun AccountRepoViewModel.verifyAuthCode(account: String, code: String, callback: VerifyAuthCodeBinderActionAlt) =
    newBinder<VerifyAuthCode>({ callback(it) }, true) { verify(it, account, code) }

/** Sets the password of an account that has none. */
fun AppRepoHolder.setPassword(password: String, callback: Function1<ModelBinder<Unit>, Any?>) =
    newBinder<Unit>({ callback(it) }, true) { PasswordModelSet(this@setPassword, it, password) }

/** Changes the password; the VPN is disconnected and the user logged out after. */
fun AppRepoHolder.modifyPassword(callback: Function1<ModelBinder<Unit>, Any?>, current: String, new: String) =
    newBinder<Unit>({ callback(it) }, true) { PasswordModifyContinuation(this@modifyPassword, current, new)(it) }

/** The failed result, with the data type the binder takes. */
fun <R> com.evnozo.core.repository.common.Resource<*>.toError(data: R?): com.evnozo.core.repository.common.Resource<R> = withData(data)

/** Sends the code that binds [email] to the account (account screen, bind e-mail). */
fun AuthCodeModel.mostSimpleBindEmail(email: String, callback: Function1<ModelBinder<String>, Any?>) =
    sendEmailCode(email, "binding", callback)

/** Binds [account] (e-mail or "+CC phone") to the user with the [code] sent to it; the user is reloaded and announced. */
fun AccountRepoViewModel.verifyAuthCode(account: String, code: String, callback: account.callbacks.BindVerifyBinderInit) =
    newBinder<Unit>({ callback(it) }, true) { VerifyAuthCodeBindRunner(account, this@verifyAuthCode, code).run(it) }
