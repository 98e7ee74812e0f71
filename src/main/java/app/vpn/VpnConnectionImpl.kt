package app.vpn

import android.content.Intent
import androidx.compose.ui.platform.k2_2
import app.config.ApplicationImpl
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

class VpnConnectionImpl(app: ApplicationImpl) : Connection, VpnServiceController.ServiceListener {

  private val logI get() = Logger2.tag("VpnConnectionImpl")

  private val vpnServiceController = VpnServiceController(app, this)
  private val scope = CoroutineUtils.createScope()

  @Volatile
  private var state = IDLE
  /**
   * Copy-on-write lets listeners be added or removed while a notification loop is running.
   */
  private val listeners = CopyOnWriteArraySet<ConnectionListener>()
  override val running: Boolean get() = vpnServiceController.running
  override fun disconnect() {
    logI.l("disconnect state=$state")
    scope.launch {
      k2_2.e(this@VpnConnectionImpl)
      vpnServiceController.context.sendBroadcast(Intent(VpnService.closeAction(vpnServiceController.context)))
    }
  }

  /**
   * Not supported by this connection; callers get an exception.
   */
  override fun setAutoStart(boolean: Boolean) {
    throw UnsupportedOperationException()

  }

  override fun setAlwaysOn(boolean: Boolean) {
    throw UnsupportedOperationException()
  }

  override fun onConnectionError(error: ConnectionError) {
    logI.l("连接错误 $error")

    // A connect failure with reason code "canceled" is logged but not passed to listeners.
    if(error is ConnectionError.ConnectFailure && error.reason.code == "canceled"){
      return
    }
    listeners.forEach { it.onConnectionError(error) }
  }

  override fun onServiceBound() {
    logI.l("bind state[$state]")
    vpnServiceController.bind()
  }

  override fun getState() = state

  override fun setState(state: ConnectionState, init: Boolean) {
    logI.l("连接状态更新 ${this.state} to $state")
    // Entering STOPPED cancels pending disconnect coroutines even when the state itself does not
    // change.
    if (state == STOPPED) {
      scope.coroutineContext.cancelChildren()
    }
    // A move from SWITCHING to CONNECTING is swallowed so listeners keep seeing SWITCHING;
    // repeating the same state never notifies.
    if(this.state != state && (this.state !=SWITCHING || state !=CONNECTING)) {
      this.state = state
      listeners.forEach { it.onStateChanged(state, init) }
    }
  }

  override fun addListener(listener: ConnectionListener, init: Boolean) {
    this.listeners.add(listener)
    // With init set, only the new listener is told the current state, flagged as initial.
    if (init) listener.onStateChanged(state, true)
  }

  override fun removeListener(listener: ConnectionListener) {
    this.listeners.remove(listener)
  }


}
