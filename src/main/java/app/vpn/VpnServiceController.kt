/*
 * Bridges this process and the VPN service's process. bind opens the binding, and
 * onServiceConnected wraps the binder and registers replies. Each incoming message is decoded on
 * the main thread into a state, which update stores and passes to callback. All outgoing messages
 * go through send.
 */
package app.vpn

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import androidx.core.os.bundleOf

/**
 * The app's side of the VPN service (the VPN core's `com.evnozo.ss.bg.VpnService`, in its own
 * process). [bind] binds to it; the service answers with a Messenger, and this side registers its
 * own with it (a [MSG_REGISTER] message whose replyTo it is). The service then sends each state as
 * `what` = [ConnectionState] ordinal, `arg1` = 1 when forced; they go to [callback]. [updateNotification]
 * sends [MSG_NOTIFY] with the line's name ("name") and whether to show it ("show").
 */
class VpnServiceController(val context: Context, private val callback: Callback) {
    interface Callback {
        fun onError(error: ConnectionError)

        fun setState(state: ConnectionState, force: Boolean)
    }

    private var service: Messenger? = null
    /**
     * Guards bind against binding twice; it stays false when bindService fails, so the next bind
     * retries.
     */
    private var bound = false

    /**
     * Written from main-looper callbacks; volatile so isRunning sees the latest value from any
     * thread.
     */
    @Volatile
    private var state = ConnectionState.IDLE

    /** Bound, with a session under way. */
    val isRunning: Boolean get() = service != null && state.canStop

    /**
     * A what outside the ordinals, such as 100 or 101, is ignored; what 2 with arg1 1 becomes
     * CONNECTED, forced.
     */
    private val replies = Messenger(Handler(Looper.getMainLooper()) { msg ->
        ConnectionState.values().getOrNull(msg.what)?.let { update(it, msg.arg1 == 1) }
        true
    })

    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            // No service answered (a test environment without the VPN core): not bound, so bind() tries again.
            if (binder == null) {
                bound = false
                return
            }
            service = Messenger(binder)
            send(Message.obtain(null, MSG_REGISTER).apply { replyTo = replies })
        }

        // bound stays true: Android keeps a BIND_AUTO_CREATE binding and calls onServiceConnected
        // again if the service restarts.
        override fun onServiceDisconnected(name: ComponentName) {
            service = null
            update(ConnectionState.STOPPED, false)
        }
    }

    private fun update(newState: ConnectionState, force: Boolean) {
        // Stored before the callback so isRunning already reflects the new state inside setState.
        state = newState
        callback.setState(newState, force)
    }

    private fun send(msg: Message) {
        try {
            service?.send(msg)
        } catch (e: RemoteException) {
            // Dropping the Messenger turns later sends into no-ops until the service connects
            // again.
            service = null
        }
    }

    fun bind() {
        if (!bound) {
            bound = context.bindService(Intent().setClassName(context, SERVICE), connection, Context.BIND_AUTO_CREATE)
        }
    }

    fun updateNotification(name: String, show: Boolean) {
        send(Message.obtain(null, MSG_NOTIFY).apply { data = bundleOf("name" to name, "show" to show) })
    }

    companion object {
        const val SERVICE = "com.evnozo.ss.bg.VpnService"
        const val MSG_REGISTER = 100
        const val MSG_NOTIFY = 101
    }
}
