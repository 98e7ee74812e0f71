/*
 * Gives the settings screens short names for the settings store, the analytics tracker and the
 * connection. The activity properties hand out their component and event tracker, and the
 * SettingsStore functions each read or write one setting. setModified is the one with logic: it
 * restarts a live connection after a change.
 */
package com.welbeno.plex.ui.setting

import analytics.EventLogger
import analytics.EventTracker
import app.config.ConfigProvider
import app.model.async.AppEntry
import app.settings.SettingsStore
import app.vpn.Connection

// The names the settings screens call the settings store, the connection and the analytics by.

val SettingActivity.viewModel: ConfigProvider get() = component
val SettingActivity.lytViewModel: EventTracker get() = eventTracker
val AppManagerActivity.services: ConfigProvider get() = component
val AppManagerActivity.analytics: EventTracker get() = eventTracker
val NetworkSettingActivity.services: ConfigProvider get() = component

fun ConfigProvider.settings(): SettingsStore = routeRules
/**
 * The function form and the property form return the same routeRules, for callers of either style.
 */
val ConfigProvider.settings: SettingsStore get() = routeRules
fun EventTracker.analytics(): EventLogger = eventLogger
val EventTracker.tracker: EventLogger get() = eventLogger
fun EventLogger.track(name: String, value: String) = setUserProperty(name, value)

/** A connected session restarts, so the new settings (port, blocking, per-app proxy) take effect. */
fun Connection.setModified(modified: Boolean) {
    // Both must hold: an unchanged setting or a disconnected session does nothing, while modified
    // true on a connected session calls connect(true).
    if (modified && state.isConnected) connect(true)
}

fun SettingsStore.keepNotification() = keepNotification
fun SettingsStore.saveKeepNotification(on: Boolean) = setKeepNotification(on)
fun SettingsStore.saveSplashAnimator(on: Boolean) = setSplashAnimation(on)
fun SettingsStore.saveConnectionAnimator(on: Boolean) = setConnectionAnimation(on)
fun SettingsStore.saveBandwidth(on: Boolean) = setDisplayBandwidth(on)
fun SettingsStore.adBlock() = adBlock
fun SettingsStore.saveAdBlock(on: Boolean) = setAdBlock(on)
fun SettingsStore.maliciousBlock() = maliciousBlock
fun SettingsStore.saveMaliciousBlock(on: Boolean) = setMaliciousBlock(on)
fun SettingsStore.saveProxyPort(port: Int) = setSocksPort(port)
fun SettingsStore.saveActiveDomain(domain: String) = setCurrentDomain(domain)
fun SettingsStore.saveAlternateDomain(domain: String) = setDomainCustom(domain)
fun SettingsStore.getProxyApp(): List<String> = apps
/**
 * The set's iteration order becomes the stored list's order, and duplicates cannot reach it.
 */
fun SettingsStore.setProxyApp(packages: Set<String>) = setApps(packages.toList())

val AppEntry.info get() = appInfo
val AppEntry.pm get() = packageManager
val AppEntry.extras get() = label

/**
 * The clicked View is dropped, since block takes no arguments.
 */
fun android.view.View.onClick(block: () -> Unit) = setOnClickListener { block() }
