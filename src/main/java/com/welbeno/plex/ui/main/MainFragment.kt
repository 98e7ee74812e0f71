/*
 * Drives the home screen of a VPN client. It shows a connect button, the selected channel with its
 * ping, signal and favourite mark, and a side drawer with account, invite, download, feedback and
 * settings rows. onViewCreated pairs the views with action objects and starts the view models that
 * feed user info, channel lists, pings and version checks. It then registers the fragment as a
 * ConnectionListener and binds the connection service. State changes and failures come back
 * through onStateChanged and onError, which update the label, finish button animations, refresh
 * the channel row and show dialogs. A tap runs onConnectionClick, then connectChannel, then
 * checkVpnPermission, then startConnection.
 */
package com.welbeno.plex.ui.main

import android.content.Context
import android.content.Intent
import android.net.VpnService
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.core.view.doOnPreDraw
import androidx.core.view.isVisible
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.commit
import com.bumptech.glide.Glide
import com.evnozo.core.app.model.base.ModelBinder
import com.evnozo.core.repository.entity.Channel
import com.evnozo.core.repository.entity.UserInfo
import com.evnozo.core.ui.CheckVpnFragment
import com.welbeno.plex.R
import com.welbeno.plex.databinding.FragmentMainBinding
import com.welbeno.plex.ui.base.PlexFragment
import com.welbeno.plex.ui.device.DevicesActivity
import com.welbeno.plex.ui.dialog.ChooseDialog
import com.welbeno.plex.ui.dialog.ShareDialog
import com.welbeno.plex.ui.feedback.FeedbackActivity
import com.welbeno.plex.ui.feedback.OnlineFeedbackActivity
import com.welbeno.plex.ui.purchase.PlansActivity
import com.welbeno.plex.ui.purchase.SubscriptionActivity
import app.config.AppBuildFlags
import event.UserEvent
import intents.createIntent
import extensions.displayName
import app.main.action.AlertExpiredContinuation
import app.main.action.AlertWillExpiredDialog
import app.main.action.AppraiseAlertCoroutine
import app.main.action.ChannelBinder
import app.main.action.CheckVersionBinder
import app.main.action.DownloadMenuCoroutine
import app.main.action.FeedbackMenuClick
import app.main.action.GifLoadingToggle
import app.main.action.GradeMenuClick
import app.main.action.InitMenuCoroutine
import app.main.action.InitViewCoroutine
import app.main.action.InvitationCopyCallback
import app.main.action.InviteMenuCoroutine
import app.main.action.LaunchChannelsCoroutine
import app.main.action.OpenAccountCoroutine
import app.main.action.OpenLoginAction
import app.main.action.OpenLoginCoroutine
import app.main.action.ReadyState
import app.main.action.RefreshCoroutine
import app.main.action.RouteModeCoroutine
import app.main.action.SettingsMenuClick
import app.main.action.ToggleFavoriteCoroutine
import app.main.action.UpgradeCallback
import com.welbeno.plex.ui.main.MainUserInfoCallback as UserInfoObserver
import com.welbeno.plex.ui.main.MainListCallback as ChannelObserver
import com.welbeno.plex.ui.main.MainProgressCallback as WebLoadBinder
import com.welbeno.plex.ui.main.MainConsumeErrorCallback as UrgentMessageBinder
import app.main.action.VpnPermissionDeniedDialog
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import listeners.MenuItemListener
import app.logging.Logger2
import app.model.async.ChannelRepository
import models.CheckPackageRequest
import models.CheckPackageTask
import models.FavoriteModel
import models.FetchProfileTask
import app.model.async.LogViewModel
import models.ProfileRequest
import app.model.async.ProfileViewModel
import app.model.async.SubscriptionModel
import models.UpgradeModel
import app.model.async.UserViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.model.async.load
import app.ping.SinglePingModel
import pl.droidsonroids.gif.GifDrawable
import uikit.ConnectionListenerCallback
import util.DialogUtils
import uikit.EventReceiverTask
import commonutil.BrowserUtils
import app.vpn.ConnectionError
import app.vpn.ConnectionListener
import app.vpn.ConnectionState
import app.vpn.RouteModes
import widget.ConnectingAnimation
import widget.DisconnectingAnimation
import widget.FinishAnimation
import widget.ViewClickListener
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.coroutines.EmptyCoroutineContext

/**
 * 首页
 */
class MainFragment :
    PlexFragment<FragmentMainBinding>(FragmentMainBinding::inflate),
    UpgradeCallback, ReadyState, ConnectionListener {

    /**
     * Animated background created in onViewCreated and recycled in onDestroyView; because it is
     * lateinit, reading it before onViewCreated throws.
     */
    lateinit var gifDrawable: GifDrawable

    var counter: Int = 0

    /**
     * Koin view models scoped to this fragment. Their types do not match the field names, so go by
     * the type: the SinglePingModel runs channel pings, and the FavoriteModel is handed out by
     * favoriteModel().
     */
    private val channelListViewModel: LogViewModel by viewModel()
    private val favoriteViewModel: SinglePingModel by viewModel()
    private val productViewModel: UpgradeModel by viewModel()
    private val routeViewModel: FavoriteModel by viewModel()
    private val userDataViewModel: ProfileViewModel by viewModel()
    private val userInfoViewModel: UserViewModel by viewModel()

    /**
     * Holds the current channel that the connect button, the ping observer and loadCurrentChannel
     * all read.
     */
    private val channelRepository by inject<ChannelRepository>()

    /**
     * Completed when the fragment is first shown in onHiddenChanged, and handed to
     * CheckVersionBinder in onViewCreated. A CompletableDeferred completes only once, so later
     * complete calls change nothing.
     */
    val _initTaskDeferred = CompletableDeferred<Unit>()

    /**
     * Shared with the host activity through activityViewModel, so the channel list it loads
     * belongs to the activity rather than to this fragment.
     */
    private val connectionViewModel: SubscriptionModel by activityViewModel()

    /**
     * Reads the current channel inside a task and passes it to callback; the callback runs after
     * the load, not before this method returns.
     */
    fun observeRouteState(callback: (Channel) -> Unit) {
        launchTask(EmptyCoroutineContext) { callback(channelRepository.loadCurrent()) }
    }

    /**
     * 展示分享页面
     *
     * 未登录不显示
     */
    fun showShareDialog() {
        // Sharing needs both a session and loaded user info. When either is missing, control falls
        // to showLoginPrompt, which logs in and then calls this method again.
        val isLogged = getComponent().isLoggedIn()
        Logger2.withTag(className).info("share login=$isLogged")

        if (isLogged) {
            val userInfo = getUserViewModel().userInfo
            if (userInfo != null) {
                val message = userInfo.inviteCode
                val invited = (dependencyScope as AppBuildFlags).invited
                val f = InvitationCopyCallback(this@MainFragment, message)
                // Without an activity no dialog can be built, so the method returns here without
                // falling back to the login prompt.
                val a = DialogUtils.activityOf(this) ?: return
                ShareDialog(a).also { sd ->
                    sd.message = message
                    sd.invited = invited
                    sd.resultCallback = f
                }.show()
                return
            }
        }

        showLoginPrompt()
    }

    /**
     * Plays the connecting animation only while the button is idle, but asks the connection to
     * connect in every case; force is passed through unchanged.
     */
    private fun startConnection(force: Boolean) {
        val btn = binding.btnConnection
        // 仅在按钮空闲时播放连接动画
        if (btn.status == 0) {
            // Cancels animations still running in the button's scope, so the new one does not run
            // alongside an older one.
            btn.scope.coroutineContext.cancelChildren()
            btn.scope.launch(block = ConnectingAnimation(btn, null))
        }
        getComponent().connection().connect(force)
    }

    /**
     * Makes sure the app may run as a VPN before connecting. VpnService.prepare returns null when
     * permission is already held, and the handler then gets GRANT at once. It returns an Intent
     * when the user must consent, and an exception from it is treated as NONSUPPORT. The consent
     * screen is started from a headless CheckVpnFragment whose resultListener delivers the answer.
     */
    private fun checkVpnPermission() {
        // Handler for every outcome: GRANT connects with force false, NONSUPPORT shows the
        // unsupported alert, and any other result counts as a refusal, which is logged and
        // answered with a queued permission-denied dialog.
        val f: (CheckVpnFragment.PermissionResult) -> Unit = { permission: CheckVpnFragment.PermissionResult ->
            when (permission) {
                CheckVpnFragment.PermissionResult.GRANT -> startConnection(false)
                CheckVpnFragment.PermissionResult.NONSUPPORT -> DialogUtils.showAlert(this, R.string.alert_nonsupport_vpn)
                else -> {
                    Logger2.withTag(className).info("取消VPN授权")
                    lifecycleScope.enqueue(VpnPermissionDeniedDialog(this, null))
                }
            }
        }

        // A detached fragment asks nothing, so no handler runs and no connection starts.
        if (isAdded.not() || activity == null)
            return

        val a = requireActivity()
        val fm = childFragmentManager

        val prepared = runCatching { VpnService.prepare(a) }
        if (prepared.isFailure) {
            f(CheckVpnFragment.PermissionResult.NONSUPPORT)
            return
        }
        val intent: Intent? = prepared.getOrNull()
        if (intent == null) {
            f(CheckVpnFragment.PermissionResult.GRANT)
            return
        }

        // Looks the helper fragment up by tag, so repeated calls reuse one instance instead of
        // adding another; its listener is replaced each time, so the latest handler receives the
        // answer.
        val tag = "com.core.ui.CheckVpnFragment"
        val fragment = fm.findFragmentByTag(tag) as? CheckVpnFragment
            ?: CheckVpnFragment().also { created ->
                fm.commit {
                    add(created, tag)
                }
            }

        fragment.resultListener = f

        // If the consent screen cannot be started, the failure is logged and reported as
        // NONSUPPORT, which shows the unsupported alert.
        runCatching {
            fragment.startActivityForResult(intent, 1)
        }.exceptionOrNull()?.let { e ->
            Logger2.withTag(tag).error("start failure, $e")

            f(CheckVpnFragment.PermissionResult.NONSUPPORT)
        }
    }

    /** Connects (reconnects when [force]) with the connecting animation. */
    fun startVpn(force: Boolean) = startConnection(force)

    fun closeDrawer() {
        binding.drawerLayout.closeDrawer(GravityCompat.START)
    }

    /**
     * Both marks always share one visibility; updateUserInfo passes true when the user has unread
     * feedback.
     */
    fun updateMarks(isMain: Boolean) {
        binding.mainMark.visibility = if (isMain) View.VISIBLE else View.GONE
        binding.feedbackMark.visibility = if (isMain) View.VISIBLE else View.GONE
    }

    /**
     * Logs the purchase visit, then opens SubscriptionActivity when the build's subscriptionMode
     * flag is set and PlansActivity otherwise.
     */
    fun openSubscription() {
        service.logGotoPurchase(requireContext().applicationContext)
        startActivity(
            if ((dependencyScope as AppBuildFlags).subscriptionMode) {
                Intent(requireContext(), SubscriptionActivity::class.java)
            } else {
                Intent(requireContext(), PlansActivity::class.java)
            }
        )
    }

    // 加载本地用户信息
    fun updateUserInfo(localUser: UserInfo?) {
        // Login state decides which drawer rows show: the login row when signed out, and the
        // account row plus the bottom block when signed in.
        val isLogged = getComponent().isLoggedIn()

        binding.tvNavigationLogin.isVisible = !isLogged
        binding.tvNavigationAccount.isVisible = isLogged
        binding.linearNavigationBottom.isVisible = isLogged

        var isInvited = false

        if (isLogged) {
            // Signed in but without a local user, as in the null call from onViewCreated, the
            // method stops here. Expiry text, device count and marks then keep their old values.
            if (localUser == null)
                return

            val userData = getUserViewModel().userInfo

            if (userData != null) {
                // Picks the expiry tip. NEVER gives 0, which hides the tip. EXPIRED picks the
                // expired text, and any other status picks the will-expire text; each has a trier
                // form and a user form chosen by role.
                val message = when {
                    userData.expireStatus == "NEVER" -> 0
                    userData.expireStatus == "EXPIRED" -> when {
                        userData.role == "trier" -> R.string.tips_trier_expired
                        else -> R.string.tips_user_expired
                    }
                    else -> when {
                        userData.role == "trier" -> R.string.tips_trier_will_expire
                        else -> R.string.tips_user_will_expire
                    }
                }

                val tvExpireTips = binding.tvExpireTips
                if (message > 0) {
                    tvExpireTips.setText(message)
                }
                tvExpireTips.isVisible = message > 0
            }

            // deviceCount both selects the plural form and fills its placeholder.
            binding.tvDeviceCount.text = resources.getQuantityString(
                R.plurals.device_count_navigation,
                localUser.deviceCount,
                localUser.deviceCount
            )

            // Compares expireAt with the current time in milliseconds. A past value uses the
            // expired-at string and a future one the expire-at string, both filled with the day
            // formatted as yyyy-MM-dd in the default locale.
            val expireAt = if (System.currentTimeMillis() > localUser.expireAt)
                R.string.package_expired_at else R.string.package_expire_at

            binding.tvExpireDate.text = resources.getString(
                expireAt,
                SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                    .format(localUser.expireAt)
            )

            // Unread feedback turns the marks on; signed-out users end with marks hidden, because
            // isInvited stays false on that path.
            isInvited = localUser.unreadFeedback > 0
        } else {
            val tvExpireTips = binding.tvExpireTips
            tvExpireTips.visibility = View.GONE
        }

        updateMarks(isInvited)
    }

    /**
     * When the drawer is open, closes it and returns true; when it is already closed, returns
     * false and changes nothing.
     */
    override fun isReady(): Boolean {
        val isOpen = binding.drawerLayout.isDrawerOpen(GravityCompat.START)
        if (isOpen) closeDrawer()
        return isOpen
    }

    /**
     * Ignored unless the fragment is resumed, so failures reported while it is in the background
     * show no dialog.
     */
    override fun onError(result: ConnectionError) {
        if (!isResumed) {
            return
        }

        // 取消事件记录
        service.getEventLogger().setCollectionEnabled("connect_result", false)

        // Failure codes arrive as status.value strings, and branches that return show their own
        // dialog. 'unknown', plus 'undefined' or 'not-found' with an empty message, fall through
        // to the generic unknown-error alert at the end. Codes not listed return silently, with
        // connect_result collection left off until the next CONNECTED state.
        if (result is ConnectionError.ConnectFailure) {
            val status = result.status
            when (status.value) {
                "device-limit" -> {
                    // With manage true and an attached, unfinished activity, opens device
                    // management; with false, goes to the purchase screen.
                    val f: (Boolean) -> Unit = { manage: Boolean ->
                        if (manage) {
                            val current = activity
                            if (isAdded && current != null && !current.isFinishing) {
                                startActivity(requireActivity().createIntent(DevicesActivity::class.java))
                            }
                        } else {
                            openSubscription()
                        }
                    }
                    val a = DialogUtils.activityOf(this@MainFragment) ?: return
                    ChooseDialog(a).apply {
                        setMessage(R.string.device_over_limit)
                        setConfirmText(R.string.device_management)
                        showCancel()
                        resultCallback = f
                    }.show()
                    return
                }

                "refuse-vip" -> {
                    DialogUtils.showAlert(this@MainFragment, R.string.alert_channel_limit_vip)
                    return
                }

                "refuse-svip" -> {
                    DialogUtils.showAlert(this@MainFragment, R.string.alert_channel_limit_svip)
                    return
                }

                "expired" -> {
                    handleExpired(this@MainFragment)
                    return
                }

                "undefined" -> if (status.message.isNotEmpty()) {
                    DialogUtils.showMessage(this@MainFragment, status.message)
                    return
                }

                "unknown" -> {
                }

                "auth" -> {
                    // Authentication failures end the session without any dialog.
                    logout()
                    return
                }

                "not-found" -> {
                    // Locks the channel choice and reloads the channel list through the
                    // activity-shared model before any message shows.
                    getComponent().preferences().setChannelLocked(true)
                    connectionViewModel.loadChannel({ observe(this@MainFragment, ChannelObserver(this@MainFragment)) }, false)
                    if (status.message.isNotEmpty()) {
                        DialogUtils.showMessage(this@MainFragment, status.message)
                        return
                    }
                }

                "refuse-empty" -> {
                    // Applies the same lock as not-found, but never reloads and shows
                    // status.message even when it is empty.
                    getComponent().preferences().setChannelLocked(true)
                    DialogUtils.showMessage(this@MainFragment, status.message)
                    return
                }

                else -> return
            }
        } else if (result == ConnectionError.Malformed || result == ConnectionError.Corrupted) {
            DialogUtils.showAlert(this@MainFragment, R.string.alert_channel_parse_failed)
            return
        }

        DialogUtils.showAlert(this@MainFragment, R.string.unknown_error)
    }

    /**
     * Maps each state to a label; for example, SWITCHING shows the same connecting text as
     * CONNECTING.
     */
    override fun onStateChanged(state: ConnectionState, isInit: Boolean) {
        val res = when (state) {
            ConnectionState.IDLE, ConnectionState.STOPPED -> R.string.state_disconnected
            ConnectionState.CONNECTING, ConnectionState.SWITCHING -> R.string.state_connecting
            ConnectionState.CONNECTED -> R.string.state_connected
            ConnectionState.STOPPING -> R.string.state_disconnecting
        }
        binding.tvConnection.setText(res)

        // On an init callback only the label changes. Otherwise, while the button is mid-animation
        // (status 2), IDLE or STOPPED finishes it with true and CONNECTED finishes it with false.
        if (!isInit) {
            if (binding.btnConnection.status == 2) {
                if (state == ConnectionState.IDLE || state == ConnectionState.STOPPED) {
                    val btn = binding.btnConnection
                    if (btn.status == 2) {
                        btn.scope.launch(block = FinishAnimation(btn, true, null))
                    }
                } else if (state == ConnectionState.CONNECTED) {
                    val btn = binding.btnConnection
                    if (btn.status == 2) {
                        btn.scope.launch(block = FinishAnimation(btn, false, null))
                    }
                }
            }
        }

        // The channel row is reloaded when the tunnel stops, or when it connects while the stored
        // channel tag is below 1.
        val isDisconnected = state == ConnectionState.STOPPED

        val hasNoPermission =
            state == ConnectionState.CONNECTED && getComponent().preferences().channelTag() < 1

        if (isDisconnected || hasNoPermission) {
            loadCurrentChannel()
        }

        if (state == ConnectionState.CONNECTED) {

            // Counts connections in preferences. Exactly the second one queues showRenewalPrompt,
            // so later connections do not queue it from here.
            val launchCount = getComponent().preferences().connectCount() + 1
            getComponent().preferences().setConnectCount(launchCount)

            if (launchCount == 2) {
                showRenewalPrompt(this)
            }

            activity?.also { a ->
                val userInfo = getUserViewModel().userInfo

                // Shown only for expireStatus MANDATORY and only while
                // BrowserUtils.expireAlertShown is false; the flag is set first, so the alert does
                // not repeat while it stays set.
                if (userInfo != null && !BrowserUtils.expireAlertShown && userInfo.expireStatus == "MANDATORY") {
                    BrowserUtils.expireAlertShown = true

                    // Negative remaining time is clamped to 0. For triers, unit D multiplies by 24
                    // (2 becomes 48) and unit m forces 1. For other users any unit but D forces 1,
                    // and the number then picks and fills the plural message.
                    var expireIn = userInfo.expireIn
                    if (expireIn < 0) {
                        expireIn = 0
                    }

                    val title: String
                    val message: String

                    if (userInfo.role == "trier") {
                        if (userInfo.expireUnit == "D") {
                            expireIn *= 24
                        } else if (userInfo.expireUnit == "m") {
                            expireIn = 1
                        }
                        title = a.getString(R.string.alert_trier_will_expire_title)
                        val t = a.getString(R.string.alert_trier_will_expire_message)
                        message = t.format(expireIn)
                    } else {
                        if (userInfo.expireUnit != "D") {
                            expireIn = 1
                        }
                        title = a.getString(R.string.alert_user_will_expire_title)
                        val t = a.resources.getQuantityString(R.plurals.alert_user_will_expire_message, expireIn)
                        message = t.format(expireIn)
                    }

                    lifecycleScope.enqueue(
                        AlertWillExpiredDialog(
                            a, title, message, this@MainFragment, null
                        )
                    )
                }
            }

            // Turns connect_result collection back on, undoing the switch-off in onError.
            service.getEventLogger().setCollectionEnabled(
                "connect_result",
                true
            )
        }
    }

    /**
     * Removes the listener before the view is gone, so connection callbacks stop touching the old
     * binding; then releases the GIF built in onViewCreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        getComponent().connection().removeListener(this)

        gifDrawable.recycle()
    }

    /**
     * All work here runs only when the fragment becomes visible.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        Logger2.withTag(className).info("onHiddenChanged hidden=$hidden")
        if (hidden.not()) {
            // A leftover login flag is cleared when already signed in. When signed out with the
            // flag set, the flag is cleared and OpenLoginAction is started through
            // EventReceiverTask.
            if (getComponent().isLoggedIn()) { // 已登录
                if (getComponent().preferences().loginFlag()) {
                    getComponent().preferences().clearLoginFlag()
                }
            } else if (getComponent().preferences().loginFlag()) { // 已登录标记为true
                getComponent().preferences().clearLoginFlag()

                val l = OpenLoginAction(this@MainFragment)
                val f1 = ConnectionListenerCallback(l)
                launchTask(EmptyCoroutineContext, EventReceiverTask(this@MainFragment, f1, null))
            }

            activity?.also { a ->
                val usedCount = getComponent().preferences().connectCount()

                // Checked only while fewer than two connections have been counted: the prompt
                // shows when the app was first installed yesterday.
                if (!a.isFinishing && usedCount < 2) {
                    // 安装日期为昨天时弹出提示
                    val calendar = Calendar.getInstance()
                    calendar.add(Calendar.DAY_OF_MONTH, -1)
                    // Each day becomes the key year*10000 + zero-based month*100 + day. Both sides
                    // use the same zero-based month, so equal keys mean the same calendar day.
                    val yesterday = calendar.get(Calendar.YEAR) * 10000 +
                        calendar.get(Calendar.MONTH) * 100 +
                        calendar.get(Calendar.DAY_OF_MONTH)
                    // Reuses the calendar for the package's firstInstallTime, so the install day
                    // goes through the same key formula.
                    calendar.timeInMillis = a.packageManager.getPackageInfo(a.packageName, 16).firstInstallTime
                    val installDay = calendar.get(Calendar.YEAR) * 10000 +
                        calendar.get(Calendar.MONTH) * 100 +
                        calendar.get(Calendar.DAY_OF_MONTH)
                    if (yesterday == installDay) {
                        showRenewalPrompt(this)
                    }
                }
            }

            // With auto-connect enabled, every showing of the fragment reconnects with force true.
            if (getComponent().preferences().autoConnect()) {
                getComponent().connection().reconnect(true)
            }

            // Marks the first display; later showings call complete again with no effect.
            _initTaskDeferred.complete(Unit)
        }
    }

    /**
     * Each resume applies the shake setting and refreshes the channel row, so changes made on
     * other screens appear.
     */
    override fun onResume() {
        super.onResume()
        binding.btnConnection.setShake(getComponent().preferences().shakeEnabled())
        loadCurrentChannel()
    }

    override fun onStart() {
        super.onStart()

        // Closes the drawer without animation just before the next draw, so it does not appear
        // open when the fragment starts again.
        val drawerLayout = binding.drawerLayout
        drawerLayout.doOnPreDraw {
            binding.drawerLayout.closeDrawer(GravityCompat.START, false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Loads bg.gif from assets; in this GIF library a loop count of 0 repeats the animation
        // endlessly.
        val drawable = GifDrawable(requireActivity().assets.openFd("bg.gif"))
        drawable.loopCount = 0
        binding.ivBackground.setBackground(drawable)
        gifDrawable = drawable

        val childParams = binding.toolbar.layoutParams as ViewGroup.MarginLayoutParams
        // Pushes the toolbar below the status bar.
        childParams.topMargin = BrowserUtils.statusBarHeight(requireActivity())

        binding.toolbar.setNavigationOnClickListener(ViewClickListener(this, 2))

        binding.toolbar.setOnMenuItemClickListener(MenuItemListener(this, 11))

        // 通过反射修改侧滑菜单的私有字段
        val declaredField = DrawerLayout::class.java.getDeclaredField("mMinDrawerMargin")
        // Setting DrawerLayout's private minimum margin to 0 lets the drawer reach the full screen
        // width; requestLayout applies the new margin.
        if (declaredField != null) {
            declaredField.isAccessible = true
            declaredField.set(binding.drawerLayout, 0)
            binding.drawerLayout.requestLayout()
        }
        // Locked closed stops swipe gestures from opening the start drawer, while calls in code
        // can still open and close it.
        binding.drawerLayout.setDrawerLockMode(
            DrawerLayout.LOCK_MODE_LOCKED_CLOSED,
            GravityCompat.START
        )

        binding.tvVersion.text = String.format("v%s", (dependencyScope as AppBuildFlags).versionName)

        // The menu keeps its start padding m on every side. It adds the status bar height on top
        // and the navigation bar height at the bottom, taken from the platform's
        // navigation_bar_height dimen, or 0 when that resource is absent.
        val m = binding.menuLayout.paddingStart
        val statusBarHeight2 = BrowserUtils.statusBarHeight(requireActivity())
        val context: Context = requireActivity()
        val resId =
            context.resources.getIdentifier(
                "navigation_bar_height",
                "dimen",
                "android"
            )
        val bottomPadding = if (resId > 0) {
            context.resources.getDimensionPixelSize(resId)
        } else {
            0
        }
        binding.menuLayout.setPaddingRelative(m, statusBarHeight2 + m, m, bottomPadding + m)

        // Each drawer row, the connect and route buttons, the expiry tip and the channel and
        // favourite buttons are paired with an action object through launch; every action receives
        // this fragment.
        launch(binding.ivNavigationClose, InitMenuCoroutine(this@MainFragment, null))
        launch(binding.tvNavigationLogin, OpenLoginCoroutine(this@MainFragment, null))
        launch(binding.tvNavigationAccount, OpenAccountCoroutine(this@MainFragment, null))
        launch(binding.tvNavigationInvite, InviteMenuCoroutine(this@MainFragment, null))
        launch(binding.tvNavigationDownload, DownloadMenuCoroutine(this@MainFragment, null))
        launch(binding.tvNavigationGrade, GradeMenuClick(this@MainFragment, null))
        launch(binding.tvNavigationFeedback, FeedbackMenuClick(this@MainFragment, null))
        launch(binding.tvNavigationSetting, SettingsMenuClick(this@MainFragment, null))
        launch(
        binding.btnConnection,
        InitViewCoroutine(this@MainFragment, null)
        )

        // 路由模式
        val routeModeValues = resources.getStringArray(R.array.setting_route_mode_entry)
        // A route mode missing from RouteModes.modes gives index -1 and an empty label; an index
        // past the entry array also gives empty text.
        val index =
            RouteModes.modes.indexOf(getComponent().preferences().routeMode())
        binding.tvRouteMode.text = if(index in 0..<routeModeValues.size) {
            getString(R.string.setting_route_mode) + ": " + routeModeValues[index]
        } else {
            ""
        }

        launch(binding.btnRoute, RouteModeCoroutine(this@MainFragment, null))

        binding.btnConnection.setAnimatorListener(GifLoadingToggle(this@MainFragment))

        launch(binding.tvExpireTips, RefreshCoroutine(this@MainFragment, null))

        launch(binding.btnChannel, LaunchChannelsCoroutine(this@MainFragment, null))
        // Called with null, so only the login-dependent rows are set before user data loads.
        updateUserInfo(null)

        // The download row is hidden for builds flagged as invited.
        binding.tvNavigationDownload.isVisible = !(dependencyScope as AppBuildFlags).invited

        launch(binding.btnFavorite, ToggleFavoriteCoroutine(this@MainFragment, null))

        // User info loads with loading and result binders, and each loaded value goes to
        // UserInfoObserver. User events then re-run updateUserInfo with the event's user.
        userInfoViewModel.load(
            {
                onLoading = WebLoadBinder(this@MainFragment)
                onResult = UrgentMessageBinder(this@MainFragment)
                observe(this@MainFragment, UserInfoObserver(this@MainFragment) as (Any?) -> Unit)
            },
            3
        )

        userInfoViewModel.observeEvent(this@MainFragment, null) { event: UserEvent ->
            updateUserInfo(event.user)
        }

        // Ping results are matched by gateway, so a result for a channel that is no longer current
        // is dropped. The value is stored on the current channel and shown with values above 1000
        // capped at 999; for example, 1500 shows 999ms, and -1 shows dashes.
        favoriteViewModel.observe(this@MainFragment) { gateway: String, ping: Long ->
            if (channelRepository.currentChannel.gateway == gateway) {
                channelRepository.currentChannel.ping = ping
                var d = channelRepository.currentChannel.ping
                if (d > 1000L) {
                    d = 999L
                }
                binding.tvChannelPing.text = if (d != -1L) "%dms".format(d) else "\u3000--\u3000"
            }
        }

        val deferred = _initTaskDeferred
        val profileModel = userDataViewModel
        val channelBinder = ChannelBinder(this@MainFragment)
        // Pairs the channel binder with a profile fetch. Below it, the version binder is paired
        // with a package check for this build's product and productId and also receives
        // _initTaskDeferred.
        ModelBinder(channelBinder, ProfileRequest(profileModel, FetchProfileTask(profileModel)))

        val upgradeModel = productViewModel
        val product = (dependencyScope as AppBuildFlags).product
        val productId = (dependencyScope as AppBuildFlags).productId
        val versionBinder = CheckVersionBinder(this@MainFragment, this@MainFragment, deferred)
        ModelBinder(
            versionBinder,
            CheckPackageRequest(upgradeModel, CheckPackageTask(upgradeModel, product, productId))
        )

        // Loads channels through the activity-shared model, passing true only while it does not
        // report expiry.
        connectionViewModel.loadChannel(
            {
                observe(this@MainFragment, ChannelObserver(this@MainFragment))
            },
            !connectionViewModel.isExpired()
        )

        // Registers for connection callbacks first, then binds the connection service inside a
        // task.
        getComponent().connection().addListener(this, true)
        launchTask(EmptyCoroutineContext) {
            getComponent().connection().bindService()
        }
    }

    /**
     * Queues the expired alert only when the given fragment has both an activity and user info;
     * otherwise nothing happens.
     */
    fun handleExpired(fragment: MainFragment) {
        val a = fragment.activity
        if (a != null) {
            val userInfo = fragment.getUserViewModel().userInfo
            if (userInfo != null) {
                fragment.lifecycleScope.enqueue(
                    AlertExpiredContinuation(userInfo, this@MainFragment, fragment, a, null)
                )
            }
        }
    }

    /**
     * Checks run in order before a VPN connect: the fragment is added and the channel is non-null,
     * then the network is available. For any tier other than free there must also be a session,
     * loaded user info and an unexpired trier period. Without a session, requireLogin logs in and
     * calls this method again with the same channel. An expired trier gets the expired alert, and
     * missing user info stops silently.
     */
    fun connectChannel(channel: Channel?) {
        val userInfo = getUserViewModel().userInfo
        val isLogged = getComponent().isLoggedIn()
        if (!isAdded || channel == null) {
            return
        }
        if (!getComponent().isNetworkAvailable()) {
            DialogUtils.showAlert(this, R.string.alert_unknown_net)
            return
        }
        if (channel.tier != "free") {
            if (!isLogged) {
                requireLogin {
                    connectChannel(channel)
                }
                return
            }
            if (userInfo == null) {
                return
            }
            if (userInfo.role == "trier" && System.currentTimeMillis() > userInfo.expireAt) {
                handleExpired(this)
                return
            }
        }
        checkVpnPermission()
    }

    /**
     * IDLE or STOPPED connects the current channel, but only while the button is idle, so taps
     * during an animation are ignored. Any state whose canStop is true plays the disconnect
     * animation and disconnects; other states do nothing.
     */
    fun onConnectionClick() {
        Logger2.withTag(className).info("connectionEvent state=" + getComponent().connection().state)
        val state = getComponent().connection().state
        if (state == ConnectionState.IDLE || state == ConnectionState.STOPPED) {
            if (binding.btnConnection.status == 0) {
                service.getEventLogger().logEvent(null, "click_connect")
                connectChannel(channelRepository.currentChannel)
            }
        } else if (getComponent().connection().state.canStop) {
            val btn = binding.btnConnection
            btn.scope.coroutineContext.cancelChildren()
            btn.scope.launch(block = DisconnectingAnimation(btn, null))
            getComponent().connection().disconnect()
        }
    }

    /**
     * Queues AppraiseAlertCoroutine on the passed fragment's lifecycle scope. It is called on the
     * second connection and when the app was installed yesterday.
     */
    fun showRenewalPrompt(fragment: MainFragment) {
        fragment.lifecycleScope.enqueue(
            AppraiseAlertCoroutine(fragment, this@MainFragment, null)
        )
    }

    /**
     * Signed-in users get OnlineFeedbackActivity and others get FeedbackActivity; without an
     * activity nothing opens.
     */
    fun openFeedback() {
        val a: Context = activity ?: return
        a.startActivity(
            if (getComponent().isLoggedIn()) {
                a.createIntent(OnlineFeedbackActivity::class.java)
            } else {
                a.createIntent(FeedbackActivity::class.java)
            }
        )
    }

    /** Log in first (the log-in screen), then run [callback]. */
    fun requireLogin(callback: () -> Unit) = mustLogin(callback)

    /** Sharing needs a session: log in, then share. */
    fun showLoginPrompt() = requireLogin { showShareDialog() }

    fun getUserViewModel(): UserViewModel {
        return userInfoViewModel
    }

    /**
     * Loads the current channel in a task and redraws the channel row. A tagId above 0 shows the
     * flag from assets/flag/ named by the lowercased location, plus signal bars, ping and
     * favourite state, and starts a fresh ping. Otherwise the smart-connection icon shows and
     * pinging is cancelled.
     */
    fun loadCurrentChannel(): Job = launchTask(EmptyCoroutineContext) {
        val channel = channelRepository.loadCurrent()
        val isConnected = channel.tagId > 0
        val name = channel.displayName(requireContext())

        Logger2.withTag(className).info("更新选中线路 channel=$channel")

        binding.tvChannelPing.isVisible = isConnected
        binding.ivChannelAvailable.isVisible = isConnected
        binding.btnFavorite.isVisible = isConnected

        binding.tvChannelName.text = name

        if (isConnected) {
            Glide.with(this@MainFragment)
                .load("file:///android_asset/flag/${channel.location.lowercase()}.png")
                .into(binding.ivChannelIcon)

            // Signal level falls into bands of 20: 85 gives ic_available_5, 41 gives
            // ic_available_3, and 0 or below gives ic_available_0.
            val resId = when {
                channel.signalLevel > 80 -> R.drawable.ic_available_5
                channel.signalLevel > 60 -> R.drawable.ic_available_4
                channel.signalLevel > 40 -> R.drawable.ic_available_3
                channel.signalLevel > 20 -> R.drawable.ic_available_2
                channel.signalLevel > 0 -> R.drawable.ic_available_1
                else -> R.drawable.ic_available_0
            }
            binding.ivChannelAvailable.setImageResource(resId)

            var d = channel.ping
            if (d > 1000L) {
                d = 999L
            }
            binding.tvChannelPing.text = if (d != -1L) "%dms".format(d) else "\u3000--\u3000"

            // 收藏
            binding.ivFavorite.setImageResource(
                if (channel.isFavorite) R.drawable.ic_channel_favorite_checked
                else R.drawable.ic_channel_favorite_normal
            )

            // Cancels the previous ping before starting one for this channel.
            favoriteViewModel.cancel()
            favoriteViewModel.ping(channel)
        } else {
            Glide.with(this@MainFragment)
                .load(R.drawable.ic_smart_connection_small)
                .into(binding.ivChannelIcon)
            favoriteViewModel.cancel()
        }
    }

    /** Loads the web domain (the first the server lists), then runs [action] with it. */
    fun redirectHandler(action: (String) -> Unit) = channelListViewModel.loadWeb(app.main.action.WebLoadBinder(this, action))

    /**
     * Exposed to Java callers under the name channelRepositoryOf.
     */
    @JvmName("channelRepositoryOf") fun getChannelRepository(): ChannelRepository = channelRepository

    /** GifLoadingToggle's count of loads under way (the background GIF pauses while any runs). */
    @JvmField var pendingRetries: Int = 0

    /** The favourite toggle's view model (ToggleFavoriteCoroutine). */
    fun favoriteModel(): FavoriteModel = routeViewModel

    companion object {
        const val DEFAULT_FLAG = 0

        /** The Java tasks' name for [redirectHandler]. */
        @JvmStatic fun observeRouteState(fragment: MainFragment, action: (String) -> Unit) = fragment.redirectHandler(action)

        // The fragment's members as the Java tasks call them (the compiled accessors' form).
        @JvmStatic fun closeDrawer(fragment: MainFragment) = fragment.closeDrawer()
        @JvmStatic fun openFeedback(fragment: MainFragment) = fragment.openFeedback()
        @JvmStatic fun showShareDialog(fragment: MainFragment) = fragment.showShareDialog()
        @JvmStatic fun openSubscription(fragment: MainFragment) = fragment.openSubscription()
        /**
         * A second name for openSubscription.
         */
        @JvmStatic fun openPurchase(fragment: MainFragment) = fragment.openSubscription()
        @JvmStatic fun getChannelRepository(fragment: MainFragment) = fragment.channelRepository
    }
}
