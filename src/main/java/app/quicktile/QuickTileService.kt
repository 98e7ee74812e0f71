/*
 * Quick Settings tile that toggles the VPN connection owned by the injected ConfigProvider. While
 * the tile is listening, it follows connection state and shows active only for CONNECTED. A click
 * is debounced and ignored if the tile disagrees with the real state. Otherwise it launches a
 * main-scope coroutine that disconnects, or that connects and waits on a one-shot listener for the
 * first CONNECTED, IDLE or STOPPED event. That listener is stored in pendingListener, so that job
 * completion or onDestroy can unregister it.
 */
package app.quicktile

import android.content.Intent
import android.net.VpnService
import android.os.IBinder
import android.os.SystemClock
import android.service.quicksettings.Tile
import android.service.quicksettings.TileService
import app.config.ConfigProvider
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import app.logging.Logger2 as Logger
import org.koin.android.ext.android.inject
import app.vpn.ConnectionListener
import app.vpn.ConnectionState

abstract class QuickTileService : TileService(), ConnectionListener {

    /**
     * Elapsed-realtime milliseconds of the last accepted click, where 0 means no click has been
     * accepted yet.
     */
    private var lastClickTime = 0L

    /**
     * 尚未结束的一次性订阅，便于 onDestroy/任务结束时释放
     */
    private var pendingListener: ConnectionListener? = null

    private val manager: ConfigProvider by inject()

    private val scope = MainScope()

    override fun onStartListening() {
        // 订阅连接状态，用于更新磁贴外观
        manager.connection().addListener(this, true)
    }

    override fun onStopListening() {
        manager.connection().removeListener(this)
    }

    override fun onStateChanged(state: ConnectionState, isActive: Boolean) {
        qsTile.run {
            this.state = when (state) {
                ConnectionState.CONNECTED -> Tile.STATE_ACTIVE
                else -> Tile.STATE_INACTIVE
            }
            updateTile()
        }
    }

    /**
     * 连接停止或无法发起连接时回调，子类可覆盖
     */
    open fun onVpnStopped() = Unit

    override fun onClick() {
        val now = SystemClock.elapsedRealtime()
        // Clicks at 5000 ms and 5600 ms: the second gives 600, which is under 1000, so it is
        // dropped.
        if (now - lastClickTime < 1000) return
        lastClickTime = now

        val qsState = qsTile.state == Tile.STATE_ACTIVE
        // While the tile still shows a stale state, the click does nothing until onStateChanged
        // repaints the tile.
        if (manager.connection().state.isConnected != qsState) {
            return
        }

        // 取消上一次点击尚未完成的任务
        scope.coroutineContext.cancelChildren()
        scope.launch {
            val isLoggedIn = manager.isSecure()
            if (manager.connection().state.isConnected) {
                manager.connection().disconnect()
            } else {
                // VpnService.prepare returns null only when VPN consent is already granted.
                // Otherwise this branch falls to the warning and onVpnStopped.
                if (isLoggedIn && VpnService.prepare(this@QuickTileService) == null) {
                    // 仅在完全断开后再发起连接
                    if (manager.connection().state.run { this == ConnectionState.IDLE || this == ConnectionState.STOPPED }
                    ) {
                        manager.connection().connect(false)
                        // 一次性订阅：拿到首个终局事件后回调并取消订阅
                        val gate = CompletableDeferred<Unit>()
                        // Only terminal states open the gate. Intermediate states are logged and
                        // ignored.
                        val listener = object : ConnectionListener {
                            override fun onStateChanged(state: ConnectionState, isActive: Boolean) {
                                Logger.withTag("ConnectionTileService").info("开关状态 state=$state")

                                if (state === ConnectionState.STOPPED) {
                                    onVpnStopped()
                                }

                                when(state) {
                                    ConnectionState.CONNECTED,
                                    ConnectionState.IDLE,
                                    ConnectionState.STOPPED -> {
                                        gate.complete(Unit)
                                    }
                                    else -> {}
                                }
                            }
                        }
                        pendingListener = listener
                        manager.connection().addListener(listener, false)
                        // Suspends until a terminal state arrives, or until the job is cancelled
                        // by a later click or by onDestroy.
                        gate.await()
                    }
                } else {
                    Logger.withTag("ConnectionTileService")
                        .warn("开关启动 login=$isLoggedIn")
                    onVpnStopped()
                }
            }
        }.invokeOnCompletion {
            // Runs on normal completion and on cancellation alike, so the one-shot listener is
            // always removed once the job ends.
            pendingListener?.let {
                manager.connection().removeListener(it)
            }
            pendingListener = null
        }
    }

    override fun onTileAdded() {
        Logger.withTag("ConnectionTileService").info("tileAdded")
    }

    override fun onTileRemoved() {
        Logger.withTag("ConnectionTileService").info("tileRemoved")
    }

    override fun onBind(intent: Intent?): IBinder? {
        Logger.withTag("ConnectionTileService").info("onBind")
        return super.onBind(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.withTag("ConnectionTileService").info("onDestroy")
        pendingListener?.let {
            manager.connection().removeListener(it)
        }
        pendingListener = null
        // Once the scope is cancelled, it cannot launch further click jobs.
        scope.cancel()
    }
}
