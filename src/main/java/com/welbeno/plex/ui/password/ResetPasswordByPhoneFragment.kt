/*
 * Lets the user request a password-reset code by phone. On view creation, the area-code field is
 * prefilled from the context. On click, the send button checks the area code first and then the
 * number, showing one message for the first failure. When both pass, it runs
 * ResetPasswordByPhoneAction through performAction with LoginViewModel. The switch link puts the
 * email form in the same container instead.
 */
package com.welbeno.plex.ui.password

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import org.koin.androidx.viewmodel.ext.android.getViewModel
import com.evnozo.core.app.model.base.ModelBinder
import com.welbeno.plex.R
import com.welbeno.plex.databinding.FragmentResetPasswordByPhoneBinding
import com.welbeno.plex.ui.base.PlexFragment
import extension.performAction
import util.showMessage
import java.util.regex.Pattern
import commonutil.getAreaCode
import app.model.async.AuthCodeModel
import app.model.async.LoginViewModel

class ResetPasswordByPhoneFragment : PlexFragment<FragmentResetPasswordByPhoneBinding>(
    FragmentResetPasswordByPhoneBinding::inflate
) {
    private val phoneViewModel by lazy(LazyThreadSafetyMode.NONE) { getViewModel<LoginViewModel>() }

    @JvmField val sessionViewModel = lazy(LazyThreadSafetyMode.NONE) { getViewModel<AuthCodeModel>() }

    @JvmField val binderInitializer: ModelBinder<String>.() -> Unit = {
        onLoading = PasswordPhoneProgressReference(progressDialog)::invoke
        onResult = ResetByPhoneConsumeErrorReference(this@ResetPasswordByPhoneFragment)::invoke
        observe(this@ResetPasswordByPhoneFragment, ResetByPhoneSentCallback(this@ResetPasswordByPhoneFragment))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // autoFill default area code
        val locale = requireContext().getAreaCode()
        // If getAreaCode returns an empty string, the field falls back to "86".
        val code = locale.ifEmpty { "86" }
        with(binding.etAreaCode) {
            setText(code)
            // This places the cursor after the prefilled code, so typing appends to it.
            setSelection(code.length)
        }

        val tvSwitch = binding.tvSwitch
        tvSwitch.launchOnDebouncedClick {
            val transaction = parentFragmentManager.beginTransaction()
            // There is no back-stack entry here either, so the two forms swap with each other
            // rather than stacking.
            transaction.replace(R.id.frame, ResetPasswordByEmailFragment())
            transaction.commit()
        }
        val btnSend = binding.btnSend
        btnSend.launchOnDebouncedClick {
            // The area code is re-read at click time, so any edits the user made to the prefilled
            // value apply.
            val code = binding.etAreaCode.text.toString().trim()
            when {
                code.isEmpty() -> showMessage(R.string.alert_area_code_empty)

                // An area code must be one to three digits: "1234" fails on length, "+1" fails on
                // the plus sign, and "001" is accepted.
                !TextUtils.isDigitsOnly(code) || (code.length > 3) -> showMessage(R.string.alert_invalid_area_code)

                else -> {
                    val phone = binding.editText.text.toString().trim()
                    when {
                        phone.isEmpty() -> showMessage(R.string.alert_phone_empty)

                        // matches() requires the whole string to fit, so "138" and "0" pass, while
                        // "0138" fails on the leading zero and "12a" fails on the letter.
                        !Pattern.compile("^[1-9]\\d*|0$").matcher(phone).matches() -> showMessage(
                            R.string.alert_invalid_phone
                        )

                        else -> {
                            // This is reached only after both checks pass; the action receives
                            // this fragment and the trimmed area code and number.
                            performAction(phoneViewModel, password.ResetPasswordByPhoneAction(this@ResetPasswordByPhoneFragment, code, phone))
                        }
                    }
                }
            }
        }
    }

    companion object {
        const val defaultFlag = 0
    }
}
