/*
 * Shows the signed-in user's account screen and routes each row to its own click task or
 * sub-screen. onCreate makes the window draw under the status bar, wires the click handlers that
 * never change, hooks the user view model's observers, and then starts the invitation check
 * through loadDevices. bindUserInfo fills in the profile views from a UserInfo and picks the
 * phone, email and password handlers from that user's state. Sub-screens are opened through result
 * launchers held in fields, and the result callbacks decide whether to finish, reload or chain to
 * the set-password screen.
 */
package com.welbeno.plex.ui.account

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import org.koin.androidx.viewmodel.ext.android.getViewModel
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import app.ui.base.BaseActivity
import account.callbacks.AccountActivityResultHandler
import account.callbacks.AccountBinderInit
import account.callbacks.BindEmailCoroutine
import account.callbacks.InitViewFinishTask as CancelClickTask
import account.callbacks.ChangeEmailCoroutine
import account.callbacks.DevicesLaunchTask
import account.callbacks.InvitationBindTask
import account.callbacks.AccountBinderInit as LoadingObserver
import account.callbacks.StateObserverTask as LogoutClickTask
import account.callbacks.LogoutFlowTask
import account.callbacks.ModifyPasswordLaunchTask
import account.callbacks.OpenPhoneChangeCoroutine
import account.callbacks.SubscriptionOpenLegacyTask as SubscriptionClickTask
import account.callbacks.SubscriptionOpenTask as SubscriptionInfoClickTask
import account.callbacks.UserRefreshTask
import account.callbacks.UpdateUserCoroutine
import account.callbacks.UpdateUserPhoneCoroutine
import account.callbacks.AccountEventHandler as UserInfoObserver
import com.evnozo.core.repository.entity.UserInfo
import com.welbeno.plex.R
import com.welbeno.plex.databinding.ActivityAccountBinding
import com.welbeno.plex.ui.password.SetPasswordActivity
import commonutil.BrowserUtils
import app.model.async.InvitationModel
import app.model.async.LogViewModel
import app.model.async.UserViewModel
import app.model.async.check
import app.model.async.logout
import account.callbacks.LogoutBinder
import java.text.SimpleDateFormat
import java.util.Locale

class AccountActivity :
    BaseActivity<ActivityAccountBinding>(ActivityAccountBinding::inflate) {

    /**
     * LazyThreadSafetyMode.NONE skips locking, so this and the other lazy view models must only be
     * read on the main thread.
     */
    private val subscriptionViewModel: UserViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<UserViewModel>()
    }
    private val accountViewModel: InvitationModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<InvitationModel>()
    }

    @JvmField val verifyLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        AccountActivityResultHandler(this, 0)
    )

    /**
     * The screen closes only when the launched screen returns RESULT_OK; a cancel or any other
     * code leaves it open.
     */
    @JvmField val finishLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            finish()
        }
    }

    /**
     * This chains bind-then-set-password: a RESULT_OK from the bind screen opened by openBindEmail
     * goes straight on to openSetPassword.
     */
    private val bindAccountLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        { if (it.resultCode == Activity.RESULT_OK) openSetPassword() }
    )

    @JvmField val reloadLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        AccountActivityResultHandler(this, 1)
    )

    private val setPasswordLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { _ ->
        // The user is expected to stay logged in, so nothing is done here for now.
    }

    /**
     * This is kept as a Lazy object rather than a delegate, so outside callers reach the view
     * model through value, and it is only created on that first read.
     */
    @JvmField val packageViewModel: Lazy<LogViewModel> = lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<LogViewModel>()
    }

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With these flags the content draws under the status bar. That is why the cancel button's
        // top margin is then pushed down by the status bar height.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE

        (bind.btnCancel.layoutParams as ViewGroup.MarginLayoutParams)
            .topMargin = BrowserUtils.statusBarHeight(this)

        // These rows get fixed handlers once. The phone, email, password and logout handlers are
        // set later in bindUserInfo because they depend on the user's data.
        bind.btnCancel.setOnClick(CancelClickTask(this, null))

        bind.cardSubscriptionInfo.setOnClick(SubscriptionInfoClickTask(this, null))

        bind.layoutDeviceManagement.setOnClick(DevicesLaunchTask(this, null))

        bind.layoutSubscription.setOnClick(SubscriptionClickTask(this, null))

        bind.constrainInvitationCode.setOnClick(InvitationBindTask(this, null))

        bind.layoutLogout.setOnClick(LogoutClickTask(this, null))

        subscriptionViewModel.bindWith(LoadingObserver(this), 3)

        subscriptionViewModel.observeEvent(this, null, UserInfoObserver(this))

        // The default isMigrate of false is passed on to the loading handler.
        loadDevices()
    }

    @Suppress("DEPRECATION")
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // The flags are set again each time the window regains focus, in case they were reset
            // while another window had it.
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
    }

    fun loadDevices(isMigrate: Boolean = false) {
        // The check block gets a loading handler that knows isMigrate, plus a state observer tied
        // to this activity's lifecycle.
        accountViewModel.check {
            onLoading = LoadingVisibilityHandler(this@AccountActivity, isMigrate)
            observe(this@AccountActivity, InvitationStateObserver(this@AccountActivity))
        }
    }

    fun openSetPassword() {
        setPasswordLauncher.launch(
            Intent(
                this, SetPasswordActivity::class.java
            )
        )
        // The event is logged right after the launch, whatever the set-password screen later
        // returns.
        eventTracker.eventLogger.logEvent(null, "click_set_password")
    }

    companion object {
        const val STATE_NONE = 0

        @JvmStatic
        fun openBindEmail(activity: AccountActivity, userInfo: UserInfo) {
            // The email extra is added only when it is non-null, so the bind screen sees it as
            // absent rather than null. The other three extras are always sent.
            val emailToBind = userInfo.email
            Intent(activity, AccountBindActivity::class.java).apply {
                putExtra("extra-type", 0)
                putExtra("extra-other-verified", false)
                if (emailToBind != null) {
                    putExtra("extra-email", emailToBind)
                }
                putExtra("extra-before-set-password", true)
            }.run {
                activity.bindAccountLauncher.launch(this)
            }
        }

        @JvmStatic
        fun observeSubscription(activity: AccountActivity) {
            // This passes a LogoutBinder for the activity to the view model's logout extension.
            activity.subscriptionViewModel.logout(LogoutBinder(activity))
        }

        /** The name the Java user observers call. */
        @JvmStatic
        fun updateUser(activity: AccountActivity, userInfo: UserInfo) = bindUserInfo(activity, userInfo)

        @JvmStatic
        fun bindUserInfo(activity: AccountActivity, userInfo: UserInfo) {
            // expireAt is compared with the current epoch milliseconds, and only a strictly later
            // time counts as ended; an expireAt equal to now is still active.
            val isProEnded = System.currentTimeMillis() > userInfo.expireAt
            with(activity) {
                bind.apply {
                    // The content stays hidden until a user has been bound for the first time.
                    this.content.visibility = View.VISIBLE
                    tvName.text = userInfo.nickname

                    val hasPhone = userInfo.phone.isNotEmpty()
                    this.ivBindPhone.isGone = hasPhone

                    val y = this.tvBindPhone
                    val x = this.constraintPhone
                    // The label, the phone text and the click handler are all chosen in one
                    // branch, so they always agree.
                    x.setOnClick(
                        if (hasPhone) {
                            y.setText(R.string.title_phone_modification)
                            val sb = StringBuilder(userInfo.phone)
                            // Only numbers longer than five characters are masked, keeping the
                            // first three and last two characters. For example "12345678901" masks
                            // indices 3 to 8 and becomes "123******01". A six-character "123456"
                            // becomes "123*56", and a five-character number is shown in full.
                            if (sb.length > 5) {
                                for (i in 0 until sb.length) {
                                    if (i > 2 && i < sb.length - 2) {
                                        sb.setCharAt(i, '*')
                                    }
                                }
                            }
                            tvPhone.text = sb.toString()
                            OpenPhoneChangeCoroutine(activity, null)
                        } else {
                            y.setText(R.string.bind_phone)
                            tvPhone.text = ""
                            UpdateUserPhoneCoroutine(activity, userInfo, null)
                        }
                    )

                    // This relies on emailVerified alone, so an unverified address is hidden and
                    // the text is cleared even when email is non-empty.
                    this.ivBindEmail.isGone = userInfo.emailVerified

                    val y2 = this.tvBindEmail
                    val x2 = this.constraintEmail

                    if (userInfo.emailVerified) {
                        y2.setText(R.string.title_email_modification)
                        tvEmail.text = userInfo.email
                        x2.setOnClick(ChangeEmailCoroutine(activity, null))
                    } else {
                        y2.setText(R.string.bind_email)
                        tvEmail.text = ""
                        x2.setOnClick(
                            BindEmailCoroutine(
                                activity,
                                hasPhone,
                                userInfo,
                                null
                            )
                        )
                    }

                    // && binds tighter than ||, so the flag shows when the account has neither
                    // email nor phone, or has no password. This matches the two set_password
                    // branches below.
                    this.flagSetPassword.isGone =
                        !(userInfo.email.isEmpty() && userInfo.phone.isEmpty() || !userInfo.hasPassword)

                    val y3 = this.tvPassword
                    val x3 = this.constraintPassword

                    // The order matters: an account with no email and no phone takes the first
                    // branch even if hasPassword is true, so it always goes to
                    // binding an e-mail first rather than the change-password screen.
                    if (userInfo.email.isEmpty() && userInfo.phone.isEmpty()) {
                        y3.setText(R.string.set_password)
                        x3.setOnClick(UpdateUserCoroutine(activity, userInfo, null))
                    } else if (!userInfo.hasPassword) {
                        // This branch covers an account that has an email or a phone but no
                        // password.
                        y3.setText(R.string.set_password)
                        x3.setOnClick(UserRefreshTask(activity, null))
                    } else {
                        y3.setText(R.string.change_password)
                        x3.setOnClick(ModifyPasswordLaunchTask(activity, null))
                    }

                    val deviceCount = userInfo.maxDeviceCount
                    // getQuantityString picks the plural form from deviceCount and also formats it
                    // into the text. For example, 1 gives the singular form and 3 gives the plural
                    // form with "3".
                    tvDeviceCount.text =
                        activity.resources.getQuantityString(
                            R.plurals.device_count,
                            deviceCount,
                            deviceCount
                        )

                    val packageResId =
                        if (isProEnded) R.string.package_expired_at else R.string.package_expire_at
                    // The date uses the default locale and time zone, and SimpleDateFormat takes
                    // the Long as epoch milliseconds.
                    tvExpireDate.text =
                        activity.getString(
                            packageResId, SimpleDateFormat(
                                "yyyy-MM-dd",
                                Locale.getDefault()
                            ).format(userInfo.expireAt)
                        )
                    // The color depends only on expireRemindType, not on isProEnded. Only the
                    // exact, case-sensitive value "NEVER" gets the soft color, and any other
                    // value, null included, is shown in the danger color.
                    val packageColorId = if (userInfo.expireRemindType == "NEVER")
                        R.color.textSoft else R.color.danger
                    tvExpireDate.setTextColor(
                        ContextCompat.getColor(
                            activity,
                            packageColorId
                        )
                    )

                    // The logout handler is rebuilt on every bind so that it carries the latest
                    // UserInfo.
                    this.btnLogout.setOnClick(LogoutFlowTask(activity, userInfo, null))
                }
            }
        }
    }
}
