/*
 * Hosts the main screen and runs app startup only when this activity is the task root; any other
 * instance closes itself at once. On creation it sets fullscreen layout flags and starts the
 * initialization service. It registers with the VPN service controller, sends login events to
 * LoginEventHandler and removes a leftover "splash" fragment. It then launches InitMainCoroutine
 * in the lifecycle scope. Later intents go to the VPN controller and can start a connection check
 * on the "main" fragment, and back presses are swallowed while that fragment reports it is ready.
 */
package com.welbeno.plex.ui.main

import app.main.action.ConnectionCheckCoroutine
import app.main.action.InitMainCoroutine
import app.main.action.LoginEventHandler
import app.main.action.ReadyState
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.ui.base.BaseActivity
import com.evnozo.core.app.service.InitializationService
import com.welbeno.plex.databinding.ActivityMainBinding
import app.logging.Logger2
import app.model.async.UserViewModel
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.launch

class MainActivity : BaseActivity<ActivityMainBinding>(
    ActivityBindingInflater
) {

    /** The analytics services, which LoginEventHandler tells of log-ins. */
    val authHandler get() = appServices()

    /**
     * Resolved through Koin on first access; NONE skips locking, so it must only be read on the
     * main thread, as onCreate and the event callback do.
     */
    private val mainViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<UserViewModel>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A second instance launched into an existing task takes the else branch and finishes, so
        // startup never runs twice for one task.
        if (this.isTaskRoot) {
            fullscreenController.apply {
                addSystemUiFlags(View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
                addSystemUiFlags(View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION)
                setFullscreen(false)
                enableCutoutMode()
            }

            InitializationService.start(this)

            appServices().vpnServiceController().listener(this)

            // Each event builds a fresh LoginEventHandler bound to this activity and hands it the
            // event.
            mainViewModel.observeEvent(this, null) { LoginEventHandler(this).invoke(it) }

            // True when the activity is being recreated from saved state, false on a cold start;
            // its negation is passed on as firstInit.
            val initForEver = savedInstanceState != null

            Logger2.withTag(TAG).log("saved=$initForEver")

            /// region 移除splash
            supportFragmentManager.findFragmentByTag("splash")?.let { splash ->
                Logger2.withTag(TAG).log("移除splash")
                // Any fragment tagged "splash" found at this point is removed in its own commit,
                // before InitMainCoroutine is launched.
                val transaction = supportFragmentManager.beginTransaction()
                transaction.remove(splash)
                transaction.commit()
            }
            /// endregion

            val connect =
                this.intent?.getStringExtra("extra-action") == "action-connection"

            // connect is true only when the launching intent's "extra-action" extra equals
            // "action-connection"; a null intent or a missing extra gives false. Example: a cold
            // start gives firstInit = true, and a recreation with saved state gives firstInit =
            // false.
            lifecycleScope.launch(EmptyCoroutineContext) {
                InitMainCoroutine.init(
                    firstInit = !initForEver,
                    connect = connect,
                    mainActivity = this@MainActivity
                )
            }

        } else {
            Logger2.withTag(TAG).warn("is not task root")
            this.finish()
        }

    }

    /**
     * Repeats the connection check from onCreate for intents delivered later; the safe cast leaves
     * mainFragment null when no "main" fragment exists or it is not a MainFragment, and the
     * coroutine still receives that value.
     */
    private fun handleActionIntent(intent: Intent?) {
        val connect = intent?.getStringExtra("extra-action") == "action-connection"
        if (connect) {
            val mainFragment = supportFragmentManager
                .findFragmentByTag("main") as? MainFragment
            lifecycleScope.launch(EmptyCoroutineContext) {
                ConnectionCheckCoroutine.flow(mainFragment)
            }
        }
    }

    override fun onBackPressed() {
        val mainFragment = supportFragmentManager
            .findFragmentByTag("main")
        // All three checks must pass to swallow the press: the fragment implements ReadyState, is
        // attached and reports ready; otherwise normal back handling runs.
        if (mainFragment is ReadyState && mainFragment.isAdded && mainFragment.isReady()) {
            //拦截到主界面退出的回退事件
            return
        }
        super.onBackPressed()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The VPN controller sees every new intent before the action extra is checked.
        appServices().vpnServiceController().onNewIntent(this, intent)
        handleActionIntent(intent)
    }

    companion object {
        private const val DEFAULT_INDEX = 0
        private const val TAG = "MainActivity"

    }

    /**
     * 视图资源绑定
     */
    private object ActivityBindingInflater : (LayoutInflater) -> ActivityMainBinding {
        override fun invoke(layoutInflater: LayoutInflater): ActivityMainBinding {
            return ActivityMainBinding.inflate(layoutInflater)
        }
    }
}
