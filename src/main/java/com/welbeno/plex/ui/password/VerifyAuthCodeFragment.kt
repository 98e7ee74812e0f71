/*
 * Screen for entering an auth code sent to the account passed in the fragment's arguments. Typing
 * the fifth character locks the field and sends account and code to verifyAuthCode. A refused code
 * reaches consumeError, which unlocks the field again. The retry link resends the code by e-mail
 * or by phone, depending on the account's shape, and mode true puts the account into the hint
 * text.
 */
package com.welbeno.plex.ui.password

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import org.koin.androidx.viewmodel.ext.android.getViewModel
import callback.ObserveAuthCodeAction
import callback.PasswordVerifyBinderAction
import callback.PhoneAuthCodeRequest
import password.VerifyAuthCodeBinderAction as VerifyAuthCodeAction
import app.activity.DebouncedClickHost
import com.welbeno.plex.R
import com.welbeno.plex.databinding.FragmentVerifyAuthCodeBinding
import com.welbeno.plex.ui.base.PlexFragment
import java.util.regex.Pattern
import kotlin.coroutines.EmptyCoroutineContext
import util.bindAction
import viewmodel.SendEmailAuthCodeModel
import viewmodel.SignUpViewModel
import viewmodel.VerifyViewModel
import app.model.async.bindAndLaunch
import app.model.async.verifyAuthCode
import widget.setInputEnabled

class VerifyAuthCodeFragment :
    PlexFragment<FragmentVerifyAuthCodeBinding>(FragmentVerifyAuthCodeBinding::inflate) {
    private val verifyViewModel: VerifyViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<VerifyViewModel>()
    }
    /**
     * Held as the Lazy itself rather than as a delegate, so it is read through value, and the view
     * model is fetched only when an e-mail resend first needs it.
     */
    @JvmField val emailViewModel = lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<SendEmailAuthCodeModel>()
    }
    private val authCodeViewModel: SignUpViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<SignUpViewModel>()
    }

    companion object FragmentFactory {
        const val DEFAULT_INDEX = 0
        fun newInstance(account: String, mode: Boolean): VerifyAuthCodeFragment = VerifyAuthCodeFragment().apply {
            arguments = Bundle().apply {
                putString("account", account)
                putBoolean("mode", mode)
            }
        }
    }

    /**
     * Falls back to "None" when arguments or the key are missing; lazy caches the first read, so
     * later changes to arguments are not seen.
     */
    val accountArg: String by lazy { arguments?.getString("account", "None") ?: "None" }

    val modeArg: Boolean by lazy { arguments?.getBoolean("mode", false) ?: false }

    fun getAccount(): String = accountArg


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.tvRetry.setDebouncedClickListener {
            val phone = getAccount()
            // "+1 5550100" splits on whitespace into ["+1", "5550100"] and contains '+', so it
            // becomes Pair("1", "5550100"); an address with no space yields null.
            val checkDigit = phone.split(Pattern.compile("\\s+"))
            // An account of the form "+<code> <number>" is a phone number, anything else an e-mail
            val result = if (checkDigit.size == 2 && phone.contains('+')) {
                Pair(checkDigit[0].removePrefix("+"), checkDigit[1])
            } else {
                null
            }
            val action = VerifyAuthCodeAction(this@VerifyAuthCodeFragment)

            if (result == null) {
                emailViewModel.value.bindAndLaunch(getAccount(), "password_reset", action)
            } else {
                // matches() needs the whole string to fit one branch: digits not starting with
                // zero, or exactly "0". "0550100" fits neither, so the click does nothing.
                if (Regex("^[1-9]\\d*|0$").matches(result.second)) {
                    this@VerifyAuthCodeFragment.bindAction(
                        verifyViewModel,
                        PhoneAuthCodeRequest(this@VerifyAuthCodeFragment, result, action)
                    )
                }
            }
        }

        if (modeArg) binding.tvHint.text =
            getString(R.string.verify_email_auth_code_hint, getAccount())

        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                s?.run {
                    // Fires as the fifth character lands; input is disabled before the request, so
                    // the code cannot be edited while it is checked.
                    if (length == 5) {
                        binding.editText.setInputEnabled(false)
                        authCodeViewModel.verifyAuthCode(
                            getAccount(),
                            s.toString(),
                            PasswordVerifyBinderAction(this@VerifyAuthCodeFragment)
                        )
                    }
                }
            }
        })

        launchWithContext(EmptyCoroutineContext, ObserveAuthCodeAction(this, null))
    }

    /** A refused code gives the field back, so the right code can be typed. */
    override fun consumeError(resource: com.evnozo.core.repository.common.Resource<*>) {
        binding.editText.setInputEnabled(true)
        super.consumeError(resource)
    }
}
