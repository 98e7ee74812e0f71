/*
 * Implements the connection interface on the VPN-service side and acts as the callback for a
 * VpnServiceController. State changes and errors reported by the controller are filtered and
 * passed on to the registered listeners. disconnect only broadcasts the service's close action.
 * Connecting, auto-start, always-on and channel notification throw UnsupportedOperationException.
 * The broadcast runs in a coroutine scope whose children are cancelled when the state becomes
 * STOPPED.
 */
package app.vpn

import android.app.Application
import android.content.Intent
import app.logging.Logger2
import app.util.CoroutineUtils
import app.vpn.ConnectionState.CONNECTING
import app.vpn.ConnectionState.IDLE
import app.vpn.ConnectionState.STOPPED
import app.vpn.ConnectionState.SWITCHING
import com.evnozo.ss.bg.VpnService
import java.util.concurrent.CopyOnWriteArraySet
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

class VpnConnectionImpl(app: Application) : Connection, VpnServiceController.Callback {

  private val logI get() = Logger2.tag("VpnConnectionImpl")

  private val vpnServiceController = VpnServiceController(app, this)
  private val scope = CoroutineUtils.createScope()

  /**
   * Volatile so that other threads see the latest state; only setState writes it.
   */
  @Volatile
  override var state = IDLE
    private set
  /**
   * The copy-on-write set lets listeners be added or removed while a notification loop iterates,
   * and it ignores duplicate registrations.
   */
  private val listeners = CopyOnWriteArraySet<ConnectionListener>()
  override val isVpnRunning: Boolean get() = vpnServiceController.isRunning
  override fun disconnect() {
    logI.l("disconnect state=$state")
    scope.launch {
      vpnServiceController.context.sendBroadcast(Intent(VpnService.closeAction(vpnServiceController.context)))
    }
  }

  fun setAutoStart(boolean: Boolean) {
    throw UnsupportedOperationException()

  }

  fun setAlwaysOn(boolean: Boolean) {
    throw UnsupportedOperationException()
  }

  override fun onError(error: ConnectionError) {
    logI.l("连接错误 $error")

    // A ConnectFailure whose status value is "canceled" is dropped, so listeners are not told of
    // it.
    if(error is ConnectionError.ConnectFailure && error.status.value == "canceled"){
      return
    }
    listeners.forEach { it.onError(error) }
  }

  override fun bindService() {
    logI.l("bind state[$state]")
    vpnServiceController.bind()
  }

  override fun setState(state: ConnectionState, init: Boolean) {
    logI.l("连接状态更新 ${this.state} to $state")
    // Reaching STOPPED cancels queued launches, such as a pending disconnect broadcast, even if
    // the state was already STOPPED.
    if (state == STOPPED) {
      scope.coroutineContext.cancelChildren()
    }
    // For example, SWITCHING followed by CONNECTING keeps SWITCHING and notifies no one, while
    // SWITCHING followed by STOPPED goes through.
    if(this.state != state && (this.state !=SWITCHING || state !=CONNECTING)) {
      this.state = state
      listeners.forEach { it.onStateChanged(state, init) }
    }
  }

  override fun addListener(listener: ConnectionListener, init: Boolean) {
    this.listeners.add(listener)
    // With init set, the new listener gets the current state right away, marked as an initial
    // report.
    if (init) listener.onStateChanged(state, true)
  }

  override fun removeListener(listener: ConnectionListener) {
    this.listeners.remove(listener)
  }

  /** Lines are connected from the main process (ConnectionImpl); not supported here. */
  override fun connect(fromUi: Boolean) {
    throw UnsupportedOperationException()
  }

  override fun notifyChannel(show: Boolean) {
    throw UnsupportedOperationException()
  }


}
