/*
 * Runs a screen that both signs users in and registers them. Its fields switch between an email
 * form, a phone form with an area code, and a single account field used when registering. onCreate
 * seeds the area code, binds click actions to views, chooses the mode from an intent extra and, in
 * login mode, prefills saved credentials. switchLoginMode moves typed text between the account
 * field and the email or phone fields, classifying it with regexes, and then updates visibility
 * through updateLoginLayout. A "login" event on resultModel marks the user logged in, returns
 * RESULT_OK and finishes the activity.
 */
package com.welbeno.plex.ui.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.login.HideLoadingCoroutine
import app.login.LoadBinderInit
import app.login.IpCheckBinderConfig as LoginInfoBinderInit
import app.login.LoginResultHandler
import app.login.LoginSubmitCoroutine
import app.login.LoginSubmitAction as RegisterSubmitCoroutine
import app.login.ResetPasswordCoroutine
import app.login.ShowLoadingCoroutine
import app.login.ToggleInviteCodeCoroutine
import app.login.ToggleLoginFieldCoroutine
import app.ui.base.BaseActivity
import com.evnozo.core.app.model.base.ModelBinder
import com.evnozo.core.repository.entity.LoginMethod
import event.StatusMessage
import com.welbeno.plex.R
import com.welbeno.plex.ui.dialog.ProgressKeepDialog
import com.welbeno.plex.ui.main.MainActivity
import databinding.ActivityLoginBinding
import widget.EditTextUtils
import app.widget.helpers.FocusChangeHandler
import app.model.async.AppLoginViewModel
import app.model.async.AuthCodeModel
import models.LoginMethodLaunch
import app.model.async.LoginMethodLoadLambda
import app.model.async.LoginMethodModelEvents
import app.model.async.LoginViewModel
import app.model.async.RegisterCheckIpCoroutine
import models.RegisterCheckLaunch
import app.model.async.RepoHolderC as RepoHolder
import app.model.async.UserViewModel
import commonutil.BrowserUtils
import java.util.regex.Pattern

class LoginActivity :
    BaseActivity<ActivityLoginBinding>(ActivityLoginBinding::inflate) {

    /**
     * Each view model here is resolved by getViewModel on first access, with no locking, so it
     * must be read on the main thread after the activity exists.
     */
    val resultModel by lazy(LazyThreadSafetyMode.NONE) { getViewModel<UserViewModel>() }

    val loginModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<LoginMethodModelEvents>()
    }

    val accountModel by lazy(LazyThreadSafetyMode.NONE) { getViewModel<LoginViewModel>() }

    val inviteModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<AppLoginViewModel>()
    }

    val forgetModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<RepoHolder>()
    }

    val mainModel by lazy(LazyThreadSafetyMode.NONE) { getViewModel<AuthCodeModel>() }

    /**
     * Created on first use with this activity as its context; this lazy uses the default
     * synchronized mode.
     */
    val progressKeepDialog by lazy {
        ProgressKeepDialog(this)
    }

    override fun onBackPressed() {
        // When opened with requireLogin, leaving starts MainActivity with CLEAR_TOP, which drops
        // activities above it, and passes animation-extra as false. super.onBackPressed still runs
        // afterwards in both cases.
        if (intent.getBooleanExtra("require-login.extra", false)) {
            val intent = Intent(this, MainActivity::class.java)
            intent.putExtra("animation-extra", false)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
        }

        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(binding.toolbar)

        // An empty device country code falls back to "86". setSelection then puts the cursor after
        // the text, at position 2 for "86".
        var areaCode = BrowserUtils.getCountryCode(this)
        if (areaCode.isEmpty()) {
            areaCode = "86"
        }
        binding.inputAreaCode.setText(areaCode)
        binding.inputAreaCode.setSelection(areaCode.length)

        // Each call pairs a clickable view with an action object built around this activity, or
        // around the binding for the invite-code toggle.
        launchAway(
            view = binding.tvForget,
            action = ResetPasswordCoroutine(this, null)
        )

        launchAway(
            view = binding.tvGotoLogin,
            action = ShowLoadingCoroutine(this, null)
        )

        launchAway(
            view = binding.tvGotoSignUp,
            action = HideLoadingCoroutine(this, null)
        )

        launchAway(
            view = binding.tvSwitchLoginMethod,
            action = ToggleLoginFieldCoroutine(this, null)
        )

        launchAway(
            view = binding.tvDisplayInviteCode,
            action = ToggleInviteCodeCoroutine(binding, null)
        )

        launchAway(
            view = binding.btnLogin,
            action = LoginSubmitCoroutine(this, null)
        )

        launchAway(
            view = binding.btnRegister,
            action = RegisterSubmitCoroutine(this, null)
        )

        // A missing register-mode extra reads as false, so the screen opens in login mode by
        // default.
        val isLoginMode = !intent.getBooleanExtra("register-mode.extra", false)

        binding.etAccount.onFocusChangeListener =
            FocusChangeHandler(
                binding,
                this,
                1
            )

        updateLoginLayout(isLoginMode)
        // Prefill order is saved email, then saved phone, then an empty email form. The saved
        // password is only restored when an email or phone was found; otherwise it is blanked.
        if (isLoginMode) {
            val phone = component.routeRules.phone
            val email = component.routeRules.email
            var password = component.routeRules.password
            if (email.isNotEmpty()) {
                binding.etEmail.setText(email)
                showEmailInput()
            } else if (phone.isNotEmpty()) {
                val areaCode =
                    component.routeRules.areaCode.let {
                        // An empty saved area code is replaced by the device country code, without
                        // the "86" fallback applied earlier, so this can leave the field empty.
                        if (it.isEmpty()) {
                            BrowserUtils.getCountryCode(this)
                        } else it
                    }
                binding.inputAreaCode.setText(areaCode)
                binding.etPhone.setText(phone)
                showPhoneInput()
            } else {
                showEmailInput()
                password = ""
            }
            binding.etPassword.setText(password)
        }

        // The handler is cast to a function taking StatusMessage before being stored as the
        // model's listener.
        loginModel
            .listener = LoginResultHandler(this) as (StatusMessage) -> Unit

        run {
            val binderInit =
                LoadBinderInit(this)
            // Builds a binder that pairs LoadBinderInit with a launch loading login methods
            // through loginModel; the binder object itself is not kept.
            ModelBinder(
                binderInit as ModelBinder<List<LoginMethod>>.() -> Unit,
                LoginMethodLaunch(loginModel, LoginMethodLoadLambda(loginModel))
            )
        }

        // On the "login" event the logged-in flag is set before the result, so the caller sees
        // RESULT_OK only after the state is marked.
        resultModel.observeEvent(this, "login") {
            component.routeRules.markLoggedIn(true)
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    /**
     * The switch link always names the method that is not shown, so tapping it offers the other
     * form.
     */
    fun showEmailInput() {
        binding.inputEmail.visibility = View.VISIBLE
        binding.inputAreaCode.visibility = View.GONE
        binding.inputPhone.visibility = View.GONE
        binding.tvSwitchLoginMethod.setText(R.string.login_phone_method)
    }

    fun showPhoneInput() {
        binding.inputEmail.visibility = View.GONE
        binding.inputAreaCode.visibility = View.VISIBLE
        binding.inputPhone.visibility = View.VISIBLE
        binding.tvSwitchLoginMethod.setText(R.string.login_email_method)
    }

    /**
     * Login mode shows constraintLoginName and constraintLogin and hides inputAccount and
     * linearSignUp; register mode inverts all four.
     */
    fun updateLoginLayout(isLoginMode: Boolean) {
        binding.constraintLoginName.visibility = if (isLoginMode) View.VISIBLE else View.GONE
        binding.inputAccount.visibility = if (!isLoginMode) View.VISIBLE else View.GONE
        binding.constraintLogin.visibility = if (isLoginMode) View.VISIBLE else View.GONE
        binding.linearSignUp.visibility = if (isLoginMode) View.GONE else View.VISIBLE
    }

    companion object IntentFactory {
        const val DEFAULT_REQUEST_CODE = 0

        /**
         * Writes the two extras that onCreate and onBackPressed read back; both default to false.
         */
        fun createIntent(
            context: Context,
            registerMode: Boolean = false,
            requireLogin: Boolean = false
        ): Intent {
            val intent = Intent(context, LoginActivity::class.java)
            intent.putExtra("register-mode.extra", registerMode)
            intent.putExtra("require-login.extra", requireLogin)
            return intent
        }

        @JvmStatic
        fun switchLoginMode(activity: LoginActivity, isLoginMode: Boolean) {
            if (isLoginMode) {
                // Text is carried over only when leaving the register layout, where the account
                // field is visible; otherwise only the layout changes.
                if (activity.binding.inputAccount.visibility == View.VISIBLE) {
                    val account = EditTextUtils.getText(activity.binding.etAccount)
                    val areaCodeRegex = Pattern.compile("\\s+")
                    // Splits on runs of whitespace. For example, "+1 5550100" gives ["+1",
                    // "5550100"], which becomes Pair("1", "5550100"). Without a leading '+' or
                    // with a part count other than 2, the pair is null.
                    val accountAreaCodePart = account.split(areaCodeRegex)
                    val areaCodePair =
                        if (accountAreaCodePart.size == 2
                            && account.startsWith('+')
                        ) {
                            val areaCode = accountAreaCodePart[0].removePrefix("+")
                            val phone = accountAreaCodePart[1]
                            Pair(areaCode, phone)
                        } else null

                    if (account.isNotEmpty()) {
                        // try to parse and check with regex
                        // 1. email format
                        val emailRegex =
                            Pattern.compile(
                                "^[a-zA-Z0-9.!#\$%&'*+/=?^_`{|}~-]+@[a-zA-Z0-9](?:[a-zA-Z0-9-]{0,61}[a-zA-Z0-9])?(?:\\.[a-zA-Z0-9](?:[a-zA-Z0-9-]{0,61}[a-zA-Z0-9])?)*\$"
                            )
                        // A full match against the email pattern moves the text into the email
                        // field.
                        if (emailRegex.matcher(account).matches()) {
                            activity.showEmailInput()
                            activity.binding.etEmail.setText(account)
                        } else {
                            // 2. phone format
                            val phoneRegex = Pattern.compile("^[1-9]\\d*|0$")
                            if (phoneRegex.matcher(account).matches()) {
                                activity.showPhoneInput()
                                activity.binding.etPhone.setText(account)
                            } else {
                                // Text that failed both patterns but split as "+code number" fills
                                // both the area code and the phone fields.
                                if (areaCodePair != null) {
                                    activity.showPhoneInput()
                                    activity.binding.inputAreaCode.setText(areaCodePair.component1())
                                    activity.binding.etPhone.setText(areaCodePair.component2())
                                } else {
                                    // Unrecognized text is dropped, and the empty email form is
                                    // shown.
                                    activity.showEmailInput()
                                    activity.binding.etEmail.setText(null)
                                }
                            }
                        }
                    } else {
                        activity.showEmailInput()
                        activity.binding.etEmail.setText(null)
                    }
                }
            } else {
                // Going to register copies the email only if the email form was showing; a phone
                // entry leaves the account field empty. The password is always cleared.
                if (activity.binding.inputAccount.visibility != View.VISIBLE) {
                    activity.binding.etAccount.setText(
                        if (activity.binding.inputEmail.visibility == View.VISIBLE)
                            activity.binding.etEmail.text
                        else null
                    )
                    activity.binding.etPassword.setText(null)

                    with(activity.inviteModel) {
                        // The binder pairs LoginInfoBinderInit with a register check launched
                        // through inviteModel.
                        val binderInit = LoginInfoBinderInit(activity)
                        // the register check only runs for languages other than English
                        if (app.certificate.language != "en") {
                            ModelBinder(
                                binderInit as ModelBinder<Any?>.() -> Unit,
                                RegisterCheckLaunch(this, RegisterCheckIpCoroutine(this))
                            )
                        }
                    }
                }
            }
            // Runs last in both branches so the visibility checks above see the old layout;
            // calling it first would make them compare against the new one.
            activity.updateLoginLayout(isLoginMode)
        }
    }
}
