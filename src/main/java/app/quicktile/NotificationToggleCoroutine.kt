/*
 * Handles a toggle from the VPN notification. It first posts the current connection state. Then it
 * disconnects an active connection, or starts one when the user is logged in and VPN consent is
 * already granted, or else opens the route screen. When it starts a connection, it registers a
 * listener and suspends on a CompletableDeferred until the VPN reaches IDLE, STOPPED or CONNECTED,
 * so the foreground notification is dropped only after that.
 */
package app.quicktile

import android.net.VpnService
import app.logging.Logger2
import app.vpn.ConnectionState
import app.vpn.ConnectionError
import app.vpn.ConnectionListener
import app.vpn.ConnectionState as VpnState
import com.evnozo.core.repository.entity.Channel
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch

private val log get() = Logger2.tag("NotificationService")

/**
 * 通知中切换 VPN 连接
 */
class NotificationToggleCoroutine(
  private val service: BaseNotificationService,
) {
  suspend fun toggle() {
    val manager = service.connectionManager.value
    val connect = manager.serverSettings
    val channelModel = service.channel.value.selectedChannel()
    // States other than these four, such as SWITCHING, are shown as IDLE.
    val connectionState = when (connect.state) {
      VpnState.CONNECTING -> ConnectionState.CONNECTING
      VpnState.CONNECTED -> ConnectionState.CONNECTED
      VpnState.STOPPING -> ConnectionState.STOPPING
      VpnState.STOPPED -> ConnectionState.STOPPED
      else -> ConnectionState.IDLE
    }
    service.updateNotification(channel = channelModel, connectionState = connectionState)
    val login = manager.isLoggedIn
    val state = connect.state
    // 断开
    if (state == VpnState.CONNECTED || state == VpnState.SWITCHING) {
      service.updateNotification(
        channel = channelModel,
        connectionState = ConnectionState.STOPPING
      )
      connect.disconnect()
      // 连接中
    } else if (login && VpnService.prepare(service) == null) {
      val currentState = connect.state
      // Any other state, such as CONNECTING, starts nothing and falls through to stopForeground.
      if (currentState == VpnState.IDLE || currentState == VpnState.STOPPED) {
        service.updateNotification(
          channel = channelModel,
          connectionState = ConnectionState.CONNECTING
        )
        connect.connect(false)
        // VpnStateListener completes this. Without it, toggle would return and drop the
        // notification while the connection is still coming up.
        val loadState = CompletableDeferred<Unit>()
        val listener =
          VpnStateListener(channel = channelModel, completableDeferred = loadState, service)
        // 监听 vpn 连接状态变更
        service.observer = listener
        connect.addListener(listener, false)
        // 等待 vpn 连接完成或停止
        loadState.await()
      }
    } else {
      log.error("通知启动异常 login=$login")
      service.stopConnection()
    }
    log.info("结束")
    // Removes the foreground notification once the toggle ends. On the connect path this happens
    // only after the awaited state arrives.
    service.stopForeground(true)
  }

  companion object {
    /** Runs the toggle in the service's scope (BaseNotificationService.onStartCommand). */
    @JvmStatic
    fun launch(service: BaseNotificationService) = service.scope.launch { NotificationToggleCoroutine(service).toggle() }
  }

  private class VpnStateListener(
    private val channel: Channel,
    private val completableDeferred: CompletableDeferred<Unit>,
    private val service: BaseNotificationService,
  ) : ConnectionListener {
    override fun onError(throwable: ConnectionError) {

    }

    override fun onStateChanged(state: VpnState, isRetry: Boolean) {
      log.info("通知启动状态更新 state=$state")
      // A stop while connecting opens the route screen and shows STOPPED in the notification.
      if (state == VpnState.STOPPED) {
        service.stopConnection()
        service.updateNotification(
          channel = channel,
          connectionState = ConnectionState.STOPPED
        )
      }
      // Later calls after the first of these states have no effect, because a CompletableDeferred
      // completes only once.
      if (state == VpnState.IDLE || state == VpnState.STOPPED || state == VpnState.CONNECTED) {
        completableDeferred.complete(Unit)
      }
    }
  }
}

/** Posts the line and [connectionState] as the service's foreground notification. */
private fun BaseNotificationService.updateNotification(channel: Channel, connectionState: ConnectionState) =
  BaseNotificationService.showNotification(this, channel, connectionState)

/** The toggle could not connect (no log-in, no VPN consent) or the VPN stopped: the service opens the route screen. */
private fun BaseNotificationService.stopConnection() = openRoute()
