/*
 * Registers a phone account. onCreate reads the number, password and invitation code from the
 * intent, then waits for exactly five characters in the text field and sends them with the rest
 * through the register view model. A retry link opens a code dialog, and the code entered there
 * goes to the authentication model. The text field is disabled while a register request is pending
 * and enabled again when consumeError runs. A coroutine built by StartCountCoroutine is launched
 * once all listeners are set.
 */
package com.welbeno.plex.ui.login

import app.ui.base.BaseActivity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import org.koin.androidx.viewmodel.ext.android.getViewModel
import com.welbeno.plex.R
import com.welbeno.plex.databinding.ActivityPhoneRegisterBinding
import util.DialogUtils
import app.login.PhoneAuthCodeBinderInit
import app.login.RegisterBinderInit
import app.login.StartCountCoroutine
import app.logging.Logger2 as Logger
import app.model.async.AppLoginViewModel
import app.model.async.AuthCodeModel
import app.model.async.LoginViewModel
import app.model.async.sendRegister
import com.evnozo.core.app.model.base.ModelBinder
import com.evnozo.core.repository.common.Resource
import com.evnozo.core.repository.entity.UserInfo
import java.util.regex.Pattern
import kotlin.coroutines.EmptyCoroutineContext

class PhoneRegisterActivity :
    BaseActivity<ActivityPhoneRegisterBinding>(PhoneBindingInflater) {

    /**
     * LazyThreadSafetyMode.NONE skips locking, so these view models must only be first read on the
     * main thread, as the listeners here do.
     */
    val smsViewModel: LoginViewModel by lazy(LazyThreadSafetyMode.NONE) { getViewModel<LoginViewModel>() }

    val accountViewModel: AuthCodeModel by lazy(LazyThreadSafetyMode.NONE) { getViewModel<AuthCodeModel>() }
    val registerViewModel: AppLoginViewModel by lazy(LazyThreadSafetyMode.NONE) { getViewModel<AppLoginViewModel>() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The name extra holds the country code and the number, separated by whitespace
        val name: String? = intent.getStringExtra("extra-name")
        // Example: "+1 5550100" splits into ["+1", "5550100"] and gives ("+1", "5550100"). Any
        // other part count, or no leading '+', gives null.
        val phone: Pair<String, String>? = if (name != null) {
            val pattern = Pattern.compile("\\s+")
            val parts = name.split(pattern)
            if (parts.size == 2 && name.startsWith('+')) {
                Pair("+" + parts[0].removePrefix("+"), parts[1])
            } else null
        } else null
        val password: String? = intent.getStringExtra("extra-password")
        val inviteCode: String = intent.getStringExtra("extra-invitation-code") ?: ""

        // Exiting here keeps the listeners from being set up with bad data. After this check,
        // phone and password are smart-cast to non-null inside the lambdas.
        if (phone == null || password == null) {
            Logger.withTag(logTag).error("参数异常 ${intent.getStringExtra("extra-name")}")
            DialogUtils.showToast(R.string.unknown_error, this)
            finish();return
        }

        bind.toolbar.run {
            setSupportActionBar(this)
        }

        // Clicks closer than 300 ms are dropped. A click at 1000 is taken, one at 1200 is ignored
        // and one at 1350 is taken. The first click always passes because the time starts at 0.
        var lastCountCodeClickTime = 0L
        bind.tvRetry.setOnClickListener {
            val current = System.currentTimeMillis()
            if (current - lastCountCodeClickTime >= 300) {
                lastCountCodeClickTime = current
                DialogUtils.showCodeDialog(this, smsViewModel) { code ->
                    accountViewModel.authenticate(
                        phone.first,
                        phone.second,
                        code,
                        PhoneAuthCodeBinderInit(this) as (ModelBinder<String>) -> Unit
                    )
                }
            }
        }

        bind.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Runs after every edit, but sends only at exactly five characters. A null
                // Editable also returns.
                if (s?.length != 5) return

                // Disabling the field stops further edits from sending duplicate requests.
                // consumeError enables it again.
                bind.editText.isEnabled = false
                registerViewModel.sendRegister(
                    phone.first, phone.second, password, s.toString(), inviteCode, RegisterBinderInit(this@PhoneRegisterActivity) as (ModelBinder<UserInfo>) -> Unit
                )
            }

        })

        launch(EmptyCoroutineContext, StartCountCoroutine(this, null))
    }

    /** A refused code (ConsumeErrorRef) gives the field back, so the right code can be typed. */
    override fun consumeError(resource: Resource<*>) {
        bind.editText.isEnabled = true
        super.consumeError(resource)
    }
}
