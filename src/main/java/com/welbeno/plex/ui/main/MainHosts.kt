/*
 * Maps the calls of the launch flow and the main screens onto the app's services: starting the
 * init service, reaching the fullscreen controller, launching coroutines in a lifecycle scope,
 * resolving analytics through Koin, forwarding deep links and auto-connecting. Each wrapper passes
 * its arguments on unchanged and keeps nothing between calls, so jobs started here end with the
 * owning lifecycle.
 */
package com.welbeno.plex.ui.main

import android.app.Activity
import android.content.ComponentCallbacks
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import analytics.DeepLinkHandler
import analytics.EventTracker
import app.activity.DebouncedClickHost
import app.ui.base.BaseActivity
import app.ui.base.PlexWrapper
import app.ui.display.FullscreenController
import app.vpn.Connection
import com.evnozo.core.app.service.InitializationService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import kotlin.coroutines.CoroutineContext

// The launch flow's calls under the names the main screens use.

/** Starts the start-up sync (route-mode ACL files, domain list, temp images); it stops itself when done. */
fun InitializationService.Companion.start(context: Context) {
    // This is a plain startService, not a foreground start, so it relies on the app being in the
    // foreground when called; the Intent names the service class explicitly.
    context.startService(Intent(context, InitializationService::class.java))
}

/** The activity's system-bar controller (app.activity.BaseActivity builds it lazily). */
val BaseActivity<*>.fullscreenController: FullscreenController
    get() = moduleHolderLazy.value as FullscreenController

/** Runs [block] in the host's lifecycle scope. */
fun DebouncedClickHost.launch(context: CoroutineContext, block: suspend CoroutineScope.() -> Unit): Job =
    lifecycleScope.launch(context, block = block)

/** The analytics services (Koin's EventTracker). */
fun ComponentCallbacks.appServices(): EventTracker = get()

/** The deep-link session handler of the analytics services. */
fun EventTracker.vpnServiceController(): DeepLinkHandler = deepLinkHandler

/**
 * The activity is passed through as is, and the handler's result is returned unchanged.
 */
fun DeepLinkHandler.listener(activity: Activity) = handleDeepLink(activity)

/**
 * Both arguments go to handleNewIntent unchanged, for intents that reach an activity already
 * running.
 */
fun DeepLinkHandler.onNewIntent(activity: Activity, intent: Intent) = handleNewIntent(activity, intent)

/**
 * Forwards context and block to launch and returns its Job, so cancelling that Job cancels block.
 */
fun DebouncedClickHost.launchTask(context: CoroutineContext, block: suspend CoroutineScope.() -> Unit): Job = launch(context, block)

/** A debounced (500 ms) click on [view] runs [task] (the Java click tasks, SuspendLambda classes). */
fun PlexWrapper.launch(view: View, task: Function2<*, *, *>) = launchAway(view, task)

/** Queues [task] (a dialog's SuspendLambda) to run once the host is resumed. */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
fun LifecycleCoroutineScope.enqueue(task: Function2<*, *, *>): Job =
    launchWhenResumed(task as suspend CoroutineScope.() -> Unit)

/** A debounced (500 ms) click on [view] runs [block]. */
@JvmName("launchBlock") fun PlexWrapper.launch(view: View, block: suspend CoroutineScope.() -> Unit) = view.setDebouncedClickListener(block)

/** Connects unless a session is already under way (the main screen's auto-connect). */
fun Connection.reconnect(fromUi: Boolean) {
    // With canStop true nothing happens; otherwise fromUi reaches connect unchanged.
    if (!state.canStop) connect(fromUi)
}

/** Runs [block] on the main thread in this scope (the dialogs of the version check and urgent message). */
fun LifecycleCoroutineScope.launchOnUi(block: suspend CoroutineScope.() -> Unit): Job =
    launch(kotlinx.coroutines.Dispatchers.Main, block = block)

/** The page language (BaseConfig.resolveLocale: "zh-CN" or the device's tag). */
fun app.config.BaseConfig.language(): String = resolveLocale()

/** The web site the download pages are on (the default host, as the About screen's update page uses). */
fun app.settings.SettingsStore.getWebsiteUrl(): String = defaultHost

/** The release notes the upgrade dialog shows. */
val com.evnozo.core.repository.entity.PackageInfo.releaseNotes: String get() = changeLog
