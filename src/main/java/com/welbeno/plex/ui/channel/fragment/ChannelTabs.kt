/*
 * Forwarding extensions for the server-list tabs. They give other names for the configuration's
 * settings, connection and event logger, add a single-click setter, and make adapter calls through
 * the Lazy that holds the favourites' adapter.
 */
package com.welbeno.plex.ui.channel.fragment

import analytics.EventLogger
import analytics.EventTracker
import android.view.View
import app.channel.ChannelAdapter
import app.config.ConfigProvider
import app.settings.SettingsStore
import app.vpn.Connection
import click.setOnSingleClickListener
import expandable.ChannelSection

// The names the server-list tabs call the app's members by (other versions of the same members).

val ChannelFragment.core: ConfigProvider get() = component

/**
 * settingsStore and settings both return routeRules, the same SettingsStore.
 */
val ConfigProvider.settingsStore: SettingsStore get() = routeRules

val ConfigProvider.settings: SettingsStore get() = routeRules

val ConfigProvider.vpn: Connection get() = serverSettings

val EventTracker.analytics: EventLogger get() = eventLogger

fun View.act(block: (View) -> Unit) = setOnSingleClickListener(block)

// The Favorites tab reaches its adapter through the lazy that holds it.
val Lazy<ChannelAdapter>.sections: MutableList<ChannelSection> get() = value.sections
/**
 * Each of these reads value, so the first call creates the adapter if the lazy has not done so
 * yet.
 */
val Lazy<ChannelAdapter>.itemCount: Int get() = value.itemCount
fun Lazy<ChannelAdapter>.setSections(list: List<ChannelSection>) = value.setSections(list)
fun Lazy<ChannelAdapter>.notifyItemRemoved(position: Int) = value.notifyItemRemoved(position)
fun Lazy<ChannelAdapter>.notifyItemInserted(position: Int) = value.notifyItemInserted(position)
