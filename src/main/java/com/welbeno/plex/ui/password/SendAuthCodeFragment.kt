/*
 * Lets the user request a password-reset code by email or by phone, and switches the input labels
 * between the two modes. On send, an email address is checked against a pattern and submitted
 * through a ModelBinder that runs the email auth-code continuation with the "password_reset"
 * purpose. A phone entry is first turned into a country-code and number pair, then handed to
 * SendAuthCodeAction with the login view model. Empty or malformed input only shows an error.
 */
package com.welbeno.plex.ui.password

import android.os.Bundle
import android.view.View
import org.koin.androidx.viewmodel.ext.android.getViewModel
import com.evnozo.core.app.model.base.ModelBinder
import com.welbeno.plex.R
import com.welbeno.plex.ui.base.PlexFragment
import binding.FragmentSendAuthCodeBinding
import extension.performAction
import util.showError
import password.SendAuthCodeAction
import widget.text
import commonutil.BrowserUtils.sanitize as normalizePhone
import app.model.async.AuthCodeContinuation
import app.model.async.AuthCodeModel
import app.model.async.NewBinderLauncher
import app.model.async.EmailAuthCodeContinuation
import app.model.async.LoginViewModel
import java.util.regex.Pattern

class SendAuthCodeFragment : PlexFragment<FragmentSendAuthCodeBinding>(FragmentSendAuthCodeBinding::inflate) {
    // current login mode, default is "Email" mode
    var isEmailMode = true
    private val phoneViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<LoginViewModel>()
    }
    /**
     * A Lazy held directly, so the AuthCodeModel is fetched only on the first email send, when
     * .value is read.
     */
    @JvmField val emailViewModel = lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<AuthCodeModel>()
    }

    /**
     * Only labels change here; the typed text is cleared by the switch handler before this runs.
     */
    private fun updateInputMode(mIsEmailMode: Boolean) {
        if (mIsEmailMode) {
            bind.tvSwitch.setText(R.string.use_phone_reset_password)
            bind.editText.setHint(R.string.email_input_hint)
            bind.inputLayout.hint = getString(R.string.email_input_hint)
        } else {
            bind.tvSwitch.setText(R.string.use_email_reset_password)
            bind.editText.setHint(R.string.phone_input_hint)
            bind.inputLayout.hint = getString(R.string.phone_input_hint)
        }
    }

    /**
     * Applied to each email-send ModelBinder: loading drives the progress dialog, results go to an
     * error consumer, and observation is tied to this fragment through SendAuthCodeSentCallback.
     */
    @JvmField val binderConfigurer: ModelBinder<String>.() -> Unit = {
        onLoading = PasswordSendProgressReference(progressDialog)::invoke
        onResult = SendAuthCodeConsumeErrorReference(this@SendAuthCodeFragment)::invoke
        observe(this@SendAuthCodeFragment, SendAuthCodeSentCallback(this@SendAuthCodeFragment))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clearing the field first keeps text typed in one mode out of the other mode's
        // validation.
        onClick(bind.tvSwitch) {
            bind.editText.setText("")
            isEmailMode = !isEmailMode
            updateInputMode(isEmailMode)
        }

        // UI set
        updateInputMode(isEmailMode)
        // Click to send auth-code
        onClick(bind.btnSend) {
            val account = bind.editText.text()
            if (account.isEmpty()) {
                showError(R.string.alert_account_empty)
                return@onClick
            }

            if (isEmailMode) {
                // Requires a local part of letters, digits or listed symbols, then a domain of
                // dot-separated labels that start and end alphanumeric and are 1 to 63 characters
                // long; "a@b" passes.
                val emailPattern = Pattern.compile("^[a-zA-Z0-9.!#\$%&'*+/=?^_`{|}~-]+@[a-zA-Z0-9](?:[a-zA-Z0-9-]{0,61}[a-zA-Z0-9])?(?:\\.[a-zA-Z0-9](?:[a-zA-Z0-9-]{0,61}[a-zA-Z0-9])?)*\$")
                if (emailPattern.matcher(account).matches()) {
                    ModelBinder(
                        binderConfigurer,
                        NewBinderLauncher(
                            emailViewModel.value,
                            AuthCodeContinuation(
                                { EmailAuthCodeContinuation(emailViewModel.value, account, "password_reset")() },
                                "password_reset"
                            )
                        )
                    )
                } else {
                    showError(R.string.alert_invalid_email)
                }
            } else {
                // With matches(), the whole input must be either "0" or digits with no leading
                // zero: "13800138000" passes, while "0123" and "+86 138" do not.
                val phonePattern = Pattern.compile("^[1-9]\\d*|0\$")
                val phonePayload = if (phonePattern.matcher/* only number */(account).matches()) {
                    // A digits-only entry is normalized and, if the result is non-empty, written
                    // back into the field; it is accepted only when it has exactly two
                    // whitespace-separated parts and starts with '+', e.g. "+86 13800138000" gives
                    // ("86", "13800138000").
                    val ret = normalizePhone(requireActivity(), account)
                    if (ret.isNotEmpty()) {
                        bind.editText.setText(ret)
                        ret.split(Pattern.compile("\\s+")).let {
                            if (it.size == 2 && ret.startsWith('+')) Pair(it[0].removePrefix("+"), it[1]) else null
                        }
                    } else null
                } else {
                    // Input that is not plain digits must already be in "+code number" form: "+1
                    // 5551234" gives ("1", "5551234"), while "+15551234" is rejected as a single
                    // part.
                    account.split(Pattern.compile("\\s+")).let {
                        if (it.size == 2 && account.startsWith('+')) Pair(it[0].removePrefix("+"), it[1]) else null
                    }
                }

                // A null payload means neither path produced a two-part international number.
                if (phonePayload != null) {
                    // Sending a phone code goes through the captcha dialog with the login view model,
                    // unlike the email path, which binds directly.
                    performAction(phoneViewModel, SendAuthCodeAction(this@SendAuthCodeFragment, phonePayload))
                } else {
                    showError(R.string.alert_invalid_phone)
                }
            }
        }
    }

    companion object {
        const val DEFAULT_MODE = 0
    }
}
