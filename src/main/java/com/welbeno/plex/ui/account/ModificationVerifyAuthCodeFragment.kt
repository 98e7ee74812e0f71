/*
 * Drives the second step of changing an account's email or phone: the user types a code sent to
 * the account given in the fragment arguments, and the code is checked as soon as five characters
 * are entered. A retry tap sends a fresh code, either by email or through a login-gated phone
 * submission, depending on how the account string is shaped. The confirm button ends the host
 * activity with RESULT_OK. A countdown is launched once the view exists.
 */
package com.welbeno.plex.ui.account

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.welbeno.plex.R
import com.welbeno.plex.databinding.FragmentModificationVerifyAuthCodeBinding
import com.welbeno.plex.ui.base.PlexFragment
import java.util.regex.Pattern
import kotlin.coroutines.EmptyCoroutineContext
import app.activity.DebouncedClickHost
import app.model.async.AccountViewModel
import app.model.async.AuthCodeModel
import app.model.async.sendEmailAuthCode
import app.model.async.verifyAuthCode
import app.model.async.LoginViewModel
import account.callbacks.ChangeBinder
import account.callbacks.ChangeFieldSubmit
import account.callbacks.ModelBinderSetup
import account.callbacks.ModificationAuthCodeCountdown
import util.DialogUtils
import commonutil.BrowserUtils
import org.koin.androidx.viewmodel.ext.android.viewModel as autoService

class ModificationVerifyAuthCodeFragment: PlexFragment<FragmentModificationVerifyAuthCodeBinding>(FragmentModificationVerifyAuthCodeBinding::inflate) {

    private val sessionService by autoService<LoginViewModel>()
    /**
     * Kept as the Koin Lazy rather than delegated, so it is read through .value and the view model
     * is resolved only on the first retry tap.
     */
    @JvmField val accountService = autoService<AuthCodeModel>()
    private val verifyService by autoService<AccountViewModel>()

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Falls back to "None" both when arguments are absent and when the key is missing.
     */
    private val account by lazy { arguments?.getString("account", "None") ?: "None" }

    /**
     * Without arguments this is true, but with arguments lacking "mode" it is false, so the two
     * missing cases differ.
     */
    private val isEmailMode by lazy { arguments?.getBoolean("mode", false) ?: true }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.tvRetry.tapOnce {
            val change = ModelBinderSetup(this@ModificationVerifyAuthCodeFragment)
            // A two-part account starting with '+' is handled as area code and phone number
            val parts = account.split(Pattern.compile("\\s+"))
            val areaCodeAndPhone = if (parts.size == 2 && account.startsWith('+')) {
                parts[0].removePrefix("+") to parts[1]
            } else {
                null
            }
            if (areaCodeAndPhone == null) {
                accountService.value.sendEmailAuthCode(account, "change", change)
            } else if (Regex("^[1-9]\\d*|0$").matches(areaCodeAndPhone.second)) {
                DialogUtils.withLogin(
                    this@ModificationVerifyAuthCodeFragment,
                    sessionService,
                    ChangeFieldSubmit(this@ModificationVerifyAuthCodeFragment, areaCodeAndPhone, change)
                )
            }
        }

        binding.btnEnsure.tapOnce {
            activity?.setResult(Activity.RESULT_OK)
            activity?.finish()
        }

        if (isEmailMode) {
            binding.tvHint.text = getString(R.string.verify_email_auth_code_hint, account)
            binding.tvSuccess.setText(R.string.email_modified_success)
        } else {
            binding.tvSuccess.setText(R.string.phone_modified_success)
        }

        binding.editText.run {
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    s?.let {
                        // Fires each time the length becomes exactly 5, including after deleting
                        // back down from six characters, so verification can run more than once.
                        if (it.length == 5) {
                            BrowserUtils.hideKeyboard(binding.editText, false)

                            verifyService.verifyAuthCode(
                                account,
                                s.toString(),
                                ChangeBinder(this@ModificationVerifyAuthCodeFragment)
                            )
                        }
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            })
        }

        // Starts ModificationAuthCodeCountdown with this fragment in an empty coroutine context
        // each time the view is created.
        launchWithContext(EmptyCoroutineContext, ModificationAuthCodeCountdown(this, null))
    }
}
