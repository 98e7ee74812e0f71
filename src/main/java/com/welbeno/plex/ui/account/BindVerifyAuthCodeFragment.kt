/*
 * Runs the screen where the user types an auth code sent to the account being bound. When the view
 * is created, it wires up four things: a retry link that resends the code by e-mail or through a
 * phone verification dialog, a confirm button that ends the host activity with a success result, a
 * text watcher that submits the code, and a countdown. Koin resolves the view models lazily on
 * first use. The account and mode come from the fragment arguments.
 */
package com.welbeno.plex.ui.account

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import org.koin.androidx.viewmodel.ext.android.getViewModel
import account.callbacks.BindAuthCodeCountdown
import account.callbacks.BindVerifyBinderInit
import account.callbacks.BindVerifyBinderInitAlt
import account.callbacks.BindVerifyCodeSubmitHandler
import com.welbeno.plex.R
import com.welbeno.plex.databinding.FragmentBindAccountBinding
import com.welbeno.plex.ui.base.PlexFragment
import dialogs.requestVerification
import commonutil.BrowserUtils
import app.model.async.AccountRepoViewModel
import app.model.async.AuthCodeModel
import app.model.async.sendEmailAuthCode
import app.model.async.verifyAuthCode
import app.model.async.LoginViewModel
import java.util.regex.Pattern
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope

class BindVerifyAuthCodeFragment : PlexFragment<FragmentBindAccountBinding>(FragmentBindAccountBinding::inflate) {

    private val taskViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<LoginViewModel>()
    }

    /**
     * This is a public Lazy field rather than a delegated property, so callers read .value, and
     * the model is resolved on that first read.
     */
    @JvmField val bindViewModel = lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<AuthCodeModel>()
    }

    private val authViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<AccountRepoViewModel>()
    }

    /**
     * Falls back to "None" when the argument is missing, and that value then takes the e-mail
     * route on retry.
     */
    private val account by lazy {
        arguments?.getString("account", "None") ?: "None"
    }

    /**
     * If arguments exist without a "mode" key, this is false; it is true only when the fragment
     * has no arguments at all.
     */
    private val bindMode by lazy {
        arguments?.getBoolean("mode", false) ?: true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bind.tvRetry.tapOnce {
            val task = BindVerifyBinderInitAlt(this@BindVerifyAuthCodeFragment)
            // "+<country code> <number>" is a phone number, anything else is an e-mail address
            val parts = account.split(Pattern.compile("\\s+"))
            val phoneArgs = if (parts.size == 2 && account.startsWith('+')) {
                Pair(parts[0].removePrefix("+"), parts[1])
            } else {
                null
            }
            if (phoneArgs == null) {
                bindViewModel.value.sendEmailAuthCode(account, "binding", task)
            } else if (phoneArgs.second.matches("^[1-9]\\d*|0$".toRegex())) {
                requestVerification(
                    taskViewModel,
                    BindVerifyCodeSubmitHandler(this@BindVerifyAuthCodeFragment, phoneArgs, task)
                )
            }
        }

        bind.btnEnsure.tapOnce {
            activity?.setResult(Activity.RESULT_OK)
            activity?.finish()
        }

        if (bindMode) {
            bind.tvHint.text = getString(R.string.verify_email_auth_code_hint, account)
        }

        bind.editText.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    // Submits once the text reaches exactly five characters; deleting one
                    // character and retyping it submits again.
                    if (it.length == 5) {
                        BrowserUtils.setSoftInputVisible(bind.editText, false)
                        verifyAuthCode(it.toString())
                    }
                }

            }
        })

        // Runs in the fragment's lifecycle scope, so it is cancelled when the fragment is
        // destroyed.
        lifecycleScope.launch(EmptyCoroutineContext) {
            BindAuthCodeCountdown(this@BindVerifyAuthCodeFragment).run()
        }
    }

    private fun verifyAuthCode(authCode: String) {
        authViewModel.verifyAuthCode(account, authCode, BindVerifyBinderInit(this))
    }

}
