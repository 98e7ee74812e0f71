/*
 * Extension functions and properties let the server-list screens call the app's members under
 * other names, each forwarding to one member. Two of them are refresh steps. A tab repaints the
 * connected line's row, and the activity refreshes every tab and then restarts pings.
 */
package com.welbeno.plex.ui.channel

import android.content.Context
import android.content.Intent
import androidx.viewbinding.ViewBinding
import app.config.AppBuildFlags
import app.ping.CachePingModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.config.ConfigProvider
import app.settings.SettingsStore
import app.ui.base.BaseActivity
import app.ui.display.ViewBindingHolder
import app.vpn.Connection
import app.vpn.ConnectionListener
import app.vpn.ConnectionState
import com.welbeno.plex.ui.channel.fragment.ChannelFragment
import com.welbeno.plex.ui.dialog.PurchaseDialog
import com.welbeno.plex.ui.login.LoginActivity

// The names the server-list screens call the app's members by (other versions of the same members).

fun ConfigProvider.settings(): SettingsStore = routeRules

/**
 * connections and connectionMonitor both return serverSettings, so they always give one Connection
 * object.
 */
fun ConfigProvider.connections(): Connection = serverSettings

fun ConfigProvider.connectionMonitor(): Connection = serverSettings

fun Connection.addCallback(listener: ConnectionListener, notifyNow: Boolean) = addListener(listener, notifyNow)

/** The line chosen (its tag id) is kept in the settings. */
fun ConfigProvider.connectionManager(): SettingsStore = routeRules

fun SettingsStore.currentChannelId(): Int = currentChannelTagId

/** Favourites belong to an account: the stars show for a logged-in user. */
fun ConfigProvider.isFavoriteEnabled(): Boolean = isSecure

fun LoginActivity.IntentFactory.newIntent(context: Context): Intent = createIntent(context)

/**
 * No backing field: reading or writing confirmCallback reads or writes the dialog's callback.
 */
var PurchaseDialog.confirmCallback: () -> Unit
    get() = callback
    set(value) { callback = value }

val BaseActivity<*>.buildFlags: AppBuildFlags get() = appBuildFlags

val <VB : ViewBinding> ViewBindingHolder<VB>.bind: VB get() = binding

/** A new search starts at the first result. */
fun SearchActivity.onInputChanged() = bind.recycler.scrollToPosition(0)

/** Tells a tab the connection's state: the connected line's row and its group's are marked while connected. */
fun ChannelFragment.onConnectionStateChanged(state: ConnectionState, changed: Boolean) {
    // A tab whose view is not created yet, or is already destroyed, has no rows to repaint, so it
    // is skipped.
    if (view == null) return
    getSectionAdapter().apply {
        showConnected = state == ConnectionState.CONNECTED
        selectedId = component.routeRules.currentChannelTagId
        selectedGroupId = component.routeRules.currentConnectionId
        // The payload reaches onBindViewHolder's payloads list, so the adapter can update only the
        // connection marks instead of rebinding whole rows; every row from 0 up to itemCount is
        // covered.
        notifyItemRangeChanged(0, itemCount, "change-connection-state")
    }
}

/**
 * After the groups are loaded (the post of ChannelGroupsObserver): each tab shows them, the first time
 * scrolled to the connected line; the pings start again for the new rows.
 */
fun ChannelsActivity.refreshPages() {
    // Only tabs that are added and have a view are refreshed. Each gets the current forceRefresh,
    // which is then cleared, so only the first refresh after it was set scrolls.
    supportFragmentManager.fragments.filterIsInstance<ChannelFragment>().filter { it.isAdded && it.view != null }
        .forEach { it.updateSections(forceRefresh) }
    forceRefresh = false
    // Koin's getViewModel returns the model scoped to this activity, so repeated refreshes restart
    // the workers of one CachePingModel.
    getViewModel<CachePingModel>().startWorkers()
}
