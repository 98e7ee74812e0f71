// Stand-in for the VPN core's service options (named app.hooks.VpnHooks and service.ServiceOptions by the app):
// the hooks the app hands the core's service. The stand-in service keeps them; it runs no session that calls them.
package app.hooks

import android.app.PendingIntent
import app.service.ServiceCallback
import com.evnozo.ss.bg.VpnService

class VpnHooks(val flags: Int = 0) {
    /** Run when the service ends a session. */
    @JvmField
    var cleanup: () -> Any? = {}

    /** Gives the listener of the service's state and traffic. */
    @JvmField
    var callbackSupplier: () -> ServiceCallback.StatsListener? = { null }

    /** Builds the service's ongoing notification. */
    @JvmField
    var createLogNotification: ((VpnService) -> Any?)? = null

    /** The notification's click action. */
    @JvmField
    var onNotificationClick: (() -> PendingIntent)? = null
}
