/*
 * Drives the VPN connection and passes state changes and errors to registered listeners. connect
 * cancels pending work, logs network capabilities, moves to CONNECTING or SWITCHING, then either
 * probes the selected channel through the repository or builds a profile from a default config,
 * and starts the VPN service with that profile. If that job is cancelled, stopConnection runs.
 * VpnServiceController reports back through onError and setState, and every state write goes
 * through updateState, which filters transitions before notifying listeners.
 */
package app.vpn

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import androidx.core.content.ContextCompat
import app.logging.Logger2
import app.model.async.ChannelRepository
import app.profile.Profile
import app.profile.buildProfile
import app.settings.SettingsStore
import com.evnozo.core.repository.ConnectionGuardRepository
import com.evnozo.core.repository.entity.Channel
import com.evnozo.core.repository.entity.ChannelConfig
import com.evnozo.core.repository.entity.GuardConfig
import com.evnozo.ss.bg.VpnService
import java.util.concurrent.CancellationException
import java.util.concurrent.CopyOnWriteArraySet
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get

class ConnectionImpl(
    app: Application,
) : Connection, VpnServiceController.Callback {
    private val app: Application = app

    /**
     * Volatile so reads on other threads see the latest value; the only write is inside
     * updateState.
     */
    @Volatile
    override var state: ConnectionState = ConnectionState.IDLE
        private set
    private val repository: ConnectionGuardRepository = app.get()
    private val settings: SettingsStore = app.get()
    private val channelSource: ChannelRepository = app.get()
    /**
     * MainScope runs launched blocks on the main dispatcher; cancelChildren aborts pending connect
     * or notify jobs while the scope itself stays usable.
     */
    private val scope = MainScope()
    /**
     * Copy-on-write, so listeners may add or remove themselves during a forEach notification;
     * adding the same listener twice keeps one entry.
     */
    private val listeners: MutableSet<ConnectionListener> = CopyOnWriteArraySet()
    private val vpnController: VpnServiceController = VpnServiceController(app, this@ConnectionImpl)

    override val isVpnRunning: Boolean get() = vpnController.isRunning

    override fun bindService() {
        Logger2.tag("ConnectionImpl").info("bind state[$state]")
        vpnController.bind()
    }

    override fun disconnect() {
        Logger2.tag("ConnectionImpl").info("disconnect state=$state")
        // Cancelling a running connect job triggers its completion handler, which calls
        // stopConnection.
        scope.coroutineContext.cancelChildren()
        scope.launch {
            val context = vpnController.context
            // The service is closed by broadcasting its close action rather than by stopping it
            // directly.
            context.sendBroadcast(Intent(VpnService.closeAction(context)))
        }
    }

    override fun addListener(
        listener: ConnectionListener,
        calledFromUi: Boolean,
    ) {
        listeners.add(listener)
        // Only UI callers get the current state replayed at once, with force set to true.
        if (calledFromUi) {
            listener.onStateChanged(state, true)
        }
    }

    override fun removeListener(listener: ConnectionListener) {
        listeners.remove(listener)
    }

    override fun connect(fromUi: Boolean) {
        // A UI call goes ahead only while state.isActive is true; otherwise it returns before
        // cancelling anything.
        if (fromUi && !state.isActive) {
            return
        }
        scope.coroutineContext.cancelChildren()
        scope.launch {
            run {
                // Capabilities are only logged: a missing ConnectivityManager skips the block, and
                // a failure on one network is logged without stopping the loop or the connect.
                val manager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return@run
                manager.allNetworks.forEach { network ->
                    kotlin.runCatching {
                        val info = manager.getNetworkCapabilities(network)
                        Logger2.tag("ConnectionImpl").info("Network Info: $info")
                    }.onFailure { Logger2.tag("ConnectionImpl").log(6, it, "Cannot get network info") }
                }
            }
            val current = state
            // An active connection is switched unless the call is a restart
            val newState =
                if ((current == ConnectionState.CONNECTED || current == ConnectionState.SWITCHING) && !fromUi) {
                    ConnectionState.SWITCHING
                } else {
                    ConnectionState.CONNECTING
                }
            // Example: from CONNECTED with fromUi false this sets SWITCHING; from IDLE it sets
            // CONNECTING, which updateState ignores when the state is already SWITCHING.
            updateState(newState)
            val selected = channelSource.selectedChannel()
            // Non-UI connects, and UI restarts in smart route mode, probe the channel; other UI
            // restarts skip the probe and use an empty ChannelConfig.
            if (!fromUi || settings.routeMode == "smart") {
                doConnect(fromUi, selected, true)
            } else {
                val config = ChannelConfig()
                val profile = buildProfile(selected, app, config, settings)
                startVpnService(fromUi, profile)
            }
        }.invokeOnCompletion {
            // Only cancellation, from a later connect, disconnect or a STOPPED update, leads to
            // teardown; other completions do nothing here.
            if (it is CancellationException) {
                stopConnection()
            }
        }
    }

    private fun stopConnection() {
        val currentState = state
        // A live tunnel is closed through disconnect; otherwise the state goes straight to
        // STOPPED.
        if (currentState == ConnectionState.CONNECTED || currentState == ConnectionState.SWITCHING) {
            disconnect()
        } else {
            updateState(ConnectionState.STOPPED)
        }
        if (settings.keepNotification) {
            notifyChannel(true)
        }
    }

    override fun onError(error: ConnectionError) {
        reportError(error)
    }

    override fun setState(
        state: ConnectionState,
        force: Boolean,
    ) {
        updateState(state, force = force)
    }

    private fun reportError(error: ConnectionError) {
        Logger2.tag("ConnectionImpl").info("连接错误 $error")
        // A ConnectFailure with status canceled is logged but not passed to listeners.
        if (!(error is ConnectionError.ConnectFailure && error.status.value == "canceled")) {
            listeners.forEach { it.onError(error) }
        }
    }

    private fun updateState(
        newState: ConnectionState,
        force: Boolean = false,
    ) {
        Logger2.tag("ConnectionImpl").info("连接状态更新 $state to $newState")
        // STOPPED also cancels any pending connect or notify job.
        if (newState == ConnectionState.STOPPED) {
            scope.coroutineContext.cancelChildren()
        }
        // Duplicates are dropped and SWITCHING is never replaced by CONNECTING; force only reaches
        // listeners and does not bypass this check. Example: SWITCHING then CONNECTING keeps
        // SWITCHING, SWITCHING then CONNECTED notifies.
        if (newState != state && (state != ConnectionState.SWITCHING || newState != ConnectionState.CONNECTING)) {
            state = newState
            listeners.forEach { it.onStateChanged(newState, force) }
        }
    }

    override fun notifyChannel(show: Boolean) {
        scope.launch {
            val channelName = channelSource.selectedChannel().name
            // Showing always updates; hiding only happens while the state is IDLE or STOPPED.
            if (show) {
                vpnController.updateNotification(channelName, show)
            } else {
                val currentState = state
                if (currentState == ConnectionState.IDLE || currentState == ConnectionState.STOPPED) {
                    vpnController.updateNotification(channelName, show)
                }
            }
        }
    }

    private suspend fun doConnect(
        fromUi: Boolean,
        selected: Channel,
        continueCheck: Boolean = true,
    ) {
        val settingsId = settings.currentConnectionId
        val cancelledException = !fromUi
        val result = repository.probeChannel(selected, settingsId, cancelledException)
        if (result.value != "succeed") {
            reportError(ConnectionError.ConnectFailure(result))
            // Retry once without the stored connection id
            if (result.value == "refuse-empty" && selected.tagId <= 0 && settingsId != 0 && continueCheck) {
                // Clearing the id and passing continueCheck false allows just one retry, whose own
                // failure goes to stopConnection. Example: tagId 0, stored id 5, refuse-empty, so
                // the id becomes 0 and the probe runs once more.
                settings.currentConnectionId = 0
                doConnect(fromUi, selected, false)
                return
            }
            stopConnection()
            return
        }
        val config: ChannelConfig = result.config
        val profile = buildProfile(selected, app, config, settings)
        // For channels whose type is not free, the probe's timing and retry values are saved as
        // the guard config; free channels load the stored one instead.
        if (selected.type != "free") {
            val config = GuardConfig(
                id = config.id,
                tagId = config.tagId,
                delay = config.remainingTimeToCheck,
                retryDelay = config.retryInterval,
                maxTimes = config.retryTimes,
                checkTag = config.deviceCheckTag,
            )
            repository.saveGuardConfig(config)
        } else {
            repository.loadGuardConfig()
        }
        startVpnService(fromUi, profile)
    }

    companion object {
        private fun ConnectionImpl.startVpnService(
            fromUi: Boolean,
            profile: Profile,
        ) {
            // restart mirrors fromUi, and the profile reaches the service as the param-profile
            // extra through a foreground-service start.
            profile.restart = fromUi
            val context = vpnController.context
            val intent = Intent(context, VpnService::class.java)
            intent.putExtra("param-profile", profile)
            ContextCompat.startForegroundService(context, intent)
        }
    }
}
