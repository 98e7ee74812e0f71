/*
 * Shows channel groups in a two-tab pager and returns the channel the user picks to the calling
 * screen through setResult and finish. Logged-in users load through UserViewModel with
 * ChannelBinderConfigurer, while others call loadChannels directly, which builds the
 * SubscriptionModel observers. Favorite toggles and connection-state changes go to every added
 * ChannelFragment found in supportFragmentManager. The activity registers as a connection listener
 * in onCreate and must remove itself in onDestroy.
 */
package com.welbeno.plex.ui.channel

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.ui.base.BaseActivity
import app.ping.CachePingModel
import app.channel.ChannelAdapterCallbacks
import app.channel.ChannelBinderConfigurer
import app.channel.ChannelPageCallback
import app.channel.ChannelPagerAdapter
import app.channel.ChannelRefreshHandler
import app.channel.ShowSearchPageJob
import com.google.android.material.tabs.TabLayoutMediator
import com.evnozo.core.repository.entity.Channel
import com.evnozo.core.repository.entity.ChannelGroup
import com.welbeno.plex.R
import com.welbeno.plex.ui.channel.fragment.ChannelFragment
import com.welbeno.plex.ui.dialog.PurchaseDialog
import com.welbeno.plex.ui.login.LoginActivity
import com.welbeno.plex.ui.purchase.PlansActivity
import com.welbeno.plex.ui.purchase.SubscriptionActivity
import com.welbeno.plex.ui.web.AppWebActivity
import databinding.ChannelBinding
import intents.createIntent
import app.logging.Logger2
import app.model.async.SettingRepoViewModel
import app.model.async.SubscriptionModel
import app.model.async.UserViewModel
import com.evnozo.core.repository.common.Resource
import app.model.async.favorite
import app.model.async.load
import observers.NoOpObserver
import expandable.ChannelSection
import kotlinx.coroutines.launch
import app.vpn.ConnectionError
import app.vpn.ConnectionListener
import app.vpn.ConnectionState

class ChannelsActivity : BaseActivity<ChannelBinding>(ChannelBinding::inflate), ChannelAdapterCallbacks, ConnectionListener {

    @JvmField val channelViewModel = lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<SubscriptionModel>()
    }
    private val favoriteViewModel: SettingRepoViewModel by lazy(LazyThreadSafetyMode.NONE) { getViewModel<SettingRepoViewModel>() }
    private val configViewModel: CachePingModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<CachePingModel>()
    }
    private val userViewModel: UserViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<UserViewModel>()
    }
    /**
     * Empty until assigned. getChannelGroups returns whatever list is held at the time it is
     * called.
     */
    @JvmField
    var groups: List<ChannelGroup> = emptyList()

    /**
     * Stays true until the pager's first posted runnable runs, so code reading it can tell
     * setup-time events from user-driven ones.
     */
    var initialLoad = true

    @JvmField val pagerAdapter = lazy { ChannelPagerAdapter(this) }

    /** The first load of the groups scrolls the list to the connected line. */
    var forceRefresh = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val tabLayout = bind.tabLayout
        val pager = bind.pager
        // ViewPager
        setSupportActionBar(bind.toolbar)
        // With two tabs, a limit of one keeps both fragments alive, so broadcasts to added
        // fragments reach the hidden tab as well.
        pager.offscreenPageLimit = 1
        pager.adapter = pagerAdapter.value

        pager.registerOnPageChangeCallback(ChannelPageCallback(this))

        // 跳转到指定Group page
        pager.setCurrentItem(component.settings().lastChannelPage, false)

        // Only position 1 gets the favorites label; every other position gets the lines label.
        TabLayoutMediator(tabLayout, pager) { tab, position ->
            tab.setText(if (position == 1) R.string.str_favorite else R.string.tab_line)
        }.attach()

        // refresh
        bind.refresh.setColorSchemeResources(R.color.accent)
        // Starts disabled, so the listener below cannot fire until the refresh view is enabled
        // again.
        bind.refresh.isEnabled = false
        bind.refresh.setOnRefreshListener {
            loadChannels(false, false) // the server's list, not the cache
        }

        // The posted block runs only after the work already queued on the main thread, which
        // covers the first layout pass.
        bind.pager.post {
            initialLoad = false
        }


        if (component.isLoggedIn()) {
            userViewModel.load(ChannelBinderConfigurer(this), 4)
        } else {
            // The first argument is true when the cached list has not expired, letting the model
            // reuse it. The second argument installs the loading observer.
            loadChannels(!channelViewModel.value.isExpired(), true)
        }

        userViewModel.observeEvent(
            this, "login", ChannelRefreshHandler(this)
        )

        // The rows show the connection's state: this screen listens to it until onDestroy.
        component.connections().addListener(this, true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.search -> {
                // The job runs in lifecycleScope, so it is cancelled when the activity is
                // destroyed.
                lifecycleScope.launch { ShowSearchPageJob(this@ChannelsActivity) }
                true
            }
            R.id.faq -> {
                startActivity(
                    createIntent(
                        this,
                        AppWebActivity::class.java,
                        "extra-type" to "type-url-path",
                        "extra-url-path" to "/app/line-desc-faq"
                    )
                )
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * Sets up bindResult with result, clear and group observers, and passes reObserve straight
     * through. onLoading is set only on a first load, so a pull-to-refresh does not show the
     * initial loading state.
     */
    fun loadChannels(
        reObserve: Boolean,
        initialLoad: Boolean,
    ) {
        channelViewModel.value.bindResult({
            if (initialLoad) {
                // These unchecked casts assume each handler class is a function of the matching
                // type. A mismatch only fails when the handler is invoked.
                onLoading = ChannelsLoadingObserver(this@ChannelsActivity) as (Boolean) -> Unit
            }
            onResult = ChannelsErrorHandler(this@ChannelsActivity) as (Resource<List<ChannelGroup>>) -> Unit
            onCleared = ChannelsRefreshReset(this@ChannelsActivity) as () -> Unit

            observe(
                this@ChannelsActivity, ChannelGroupsObserver(this@ChannelsActivity)
            )
        }, reObserve)
    }

    override fun getChannelGroups(): List<ChannelGroup> = groups

    /**
     * A non-free channel needs a login, and a logged-in user can still be stopped by an expired
     * trial. For example, with role "trier", expireAt 1000 and a current time of 2000, the
     * purchase dialog is shown. A null userInfo skips that check and the selection goes through.
     */
    override fun onChannelSelected(channel: Channel, smartId: Int) {
        Logger2.withTag(tag).info("选中线路 tagId=${channel.tagId} smartId=${smartId}")
        val userInfo = userViewModel.userInfo
        if (channel.type != "free") {
            if (!component.isLoggedIn()) {
                val intent = LoginActivity.newIntent(this)
                startActivity(intent)
                return
            } else {
                if (userInfo != null && userInfo.role == "trier" && System.currentTimeMillis() > userInfo.expireAt) {
                    PurchaseDialog(this).apply {
                        confirmCallback = {
                            startActivity(
                                if (buildFlags.useSubscription) {
                                    Intent(this@ChannelsActivity, SubscriptionActivity::class.java)
                                } else {
                                    Intent(this@ChannelsActivity, PlansActivity::class.java)
                                }
                            )
                        }
                    }.show()
                    return
                }
            }
        }

        finishWithChannel(channel, smartId, this)
    }

    override fun setSectionExpanded(
        section: ChannelSection, isFavorite: Boolean,
    ): Boolean {
        // Only Channel items carry a tagId to favorite. Returning false tells the caller the
        // toggle was not applied.
        if (section.item !is Channel) {
            Logger2.withTag(tag).error("Section 类型异常")
            return false
        }

        if (!component.isLoggedIn()) {
            val intent = LoginActivity.newIntent(this)
            startActivity(intent)
            return false
        }

        val tagId = (section.item as Channel).tagId
        // Fragments are updated before the request runs. ChannelsFavoriteObserver receives the
        // same section and flag to handle the result.
        supportFragmentManager.fragments.filterIsInstance<ChannelFragment>()
            .filter { it.isAdded }
            .forEach {

                it.onFavoriteChanged(tagId, section, isFavorite)
            }

        favoriteViewModel.favorite(tagId, isFavorite) {
            onResult = ChannelsFavoriteObserver(this@ChannelsActivity, section.item as Channel, section, isFavorite) as (Resource<Int>) -> Unit
            // observe is still required for the request's result to be delivered. The result
            // itself goes to onResult, so the observer does nothing.
            observe(this@ChannelsActivity, NoOpObserver)
        }

        return true
    }

    /**
     * Forwards every state change to each ChannelFragment that is currently added.
     */
    override fun onStateChanged(connectState: ConnectionState, gChanged: Boolean) {
        supportFragmentManager.fragments.filterIsInstance<ChannelFragment>()
            .filter { it.isAdded }
            .forEach {
                it.onConnectionStateChanged(connectState, gChanged)
            }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.channels, menu)
        return true
    }

    /**
     * Connection errors are ignored on this screen.
     */
    override fun onError(event: ConnectionError) {
    }

    override fun onDestroy() {
        super.onDestroy()

        // Pairs with addListener in onCreate, so the connection component stops calling a
        // destroyed activity.
        component.connections().removeListener(this)
    }

    companion object {

        const val DEFAULT_INT = 0

        /**
         * Puts the channel and smartId into the result extras, sets RESULT_OK and closes the
         * activity, which ends the picker flow.
         */
        fun finishWithChannel(channel: Channel, smartId: Int, activity: ChannelsActivity) {
            val intent = Intent().apply {
                putExtra("extra-channel", channel)
                putExtra("extra-smart-id", smartId)
            }
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        }
    }

}
