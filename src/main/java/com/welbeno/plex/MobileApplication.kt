package com.welbeno.plex

import android.app.PendingIntent
import android.content.Intent
import android.content.res.Configuration
import android.os.Build

import app.config.ApplicationImpl
import app.vpn.notification.NotificationHelper
import app.vpn.notification.VpnNotifier

import app.config.AppBuildFlags

import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evnozo.core.repository.entity.UserAgent
import com.evnozo.ss.bg.VpnService
import com.welbeno.plex.ui.route.RouteActivity

import crash.XCrashHandler

import moshi.DeviceInfoProvider

import org.koin.android.ext.android.get
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module

import app.hooks.VpnHooks as ServiceOptions

import text.sanitize

import analytics.EventTracker

import org.koin.core.KoinApplication

class MobileApplication : ApplicationImpl() {
    private val userAgentLazy = lazy {
        // Build.MANUFACTURER is dropped when it reads "unknown" in any case; otherwise it is kept
        // with a trailing space before the model.
        val manufacturer = Build.MANUFACTURER?.takeIf { !it.equals("unknown", ignoreCase = true) }?.let { "${it} " } ?: ""
        UserAgent(
            config.flavor,
            config.revision.toString(),
            (manufacturer + Build.MODEL).sanitize(),
            Build.VERSION.RELEASE.sanitize()
        ).run {
            // The user agent is the JSON form of UserAgent, built once on first use.
            get<DeviceInfoProvider>().moshi.adapter(UserAgent::class.java).toJson(this)
        }
    }

    private val httpUserAgentLazy = lazy {
        StringBuilder()
            .append("okhttp/4.10.0")
            .append(" Android/").append(Build.VERSION.RELEASE.sanitize())
            .append(if (config.oss) " Play Plex/" else " Plex/")
            .append(config.flavor)
            .toString()
    }

    val config: AppBuildFlags = AppBuildFlags

    override fun getCertificate(): AppBuildFlags = config

    override fun getRegion(): String = userAgentLazy.value

    override fun getToken(): String = httpUserAgentLazy.value

    override fun onCreate() {
        super.onCreate()
        FirebaseApp.initializeApp(this)
        FirebaseCrashlytics.getInstance().run {
            // The user id is set before collection is toggled, so any report that is sent carries
            // it.
            setUserId(routeRules.userId.toString())
            setCrashlyticsCollectionEnabled(config.FIREBASE)
        }
        // Replaces the default uncaught exception handler after Firebase is set up.
        Thread.setDefaultUncaughtExceptionHandler(XCrashHandler())
        NotificationHelper.ChannelHelper.createChannel(this@MobileApplication)
    }

    override fun configureService(options: ServiceOptions) {
        super.configureService(options)
        options.createLogNotification = { service: VpnService ->
            VpnNotifier(service, routeRules)
        }
        options.onNotificationClick = {
            val intent = Intent(this@MobileApplication, RouteActivity::class.java)
                .apply {
                    // The notification opens RouteActivity on the main route.
                    putExtra("extra-route", "route-main")
                }
            val flag = if (Build.VERSION.SDK_INT >= 31) {
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
            PendingIntent.getActivity(this@MobileApplication, 0, intent, flag)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Channels are created again on a configuration change, e.g. so names can follow a new
        // locale.
        NotificationHelper.ChannelHelper.createChannel(this@MobileApplication)
    }

    override fun configureKoin(koinApp: KoinApplication) {
        loadKoinModules(module {
            factory<EventTracker> { analytics.AnalyticsFacade(this@MobileApplication) }
        })
    }
}
