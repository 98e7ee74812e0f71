/*
 * Adapts the shared notification service to this app by supplying one lazily built notification
 * sink, the action string that counts as a connect toggle, channel names, and the screen opened
 * from the notification.
 */
package com.welbeno.plex.notification

import app.settings.SettingsStore
import app.vpn.notification.NotificationHelper
import notice.NotificationSink
import app.quicktile.BaseNotificationService
import helper.ComponentHelper
import com.evnozo.core.repository.entity.Channel
import com.welbeno.plex.ui.route.RouteActivity
import org.koin.android.ext.android.getKoin

class PlexNotificationService : BaseNotificationService() {
    /**
     * This is created on the first createSession call, so Koin is queried only then, and later
     * calls return the same helper.
     */
    private val lazyController = lazy {
        NotificationHelper(this, getKoin().get<SettingsStore>())
    }

    override fun createSession(): NotificationSink = lazyController.value

    /**
     * A null action compares unequal, so the result is false.
     */
    override fun isConnectAction(action: String?): Boolean {
        return action == "com.welbeno.plex.notification.service.toggle"
    }

    override fun getChannelName(channel: Channel): String {
        return ComponentHelper.notificationFor(channel, this)
    }

    override fun openRoute() {
        startActivity(RouteActivity.Launcher.createIntent(this))
    }

    companion object {
        @JvmField
        val INITIAL_FLAG: Int = 0
    }
}
