/*
 * Runs one heartbeat pass for a guard config, using the given config or else one fetched from the
 * repository, and stops when neither exists. A connected tunnel is checked, a connecting or
 * switching one is handed to continueRun, and any other state ends the pass.
 */
package app.vpn

import app.config.ConfigProvider
import app.logging.Logger2
import com.evnozo.core.proxy.HeartbeatCheckService
import com.evnozo.core.repository.entity.GuardConfig

internal suspend fun HeartbeatCheckService.checkConnectionTask(config: GuardConfig?) {
    val value = config ?: connectionCheckRepository.fetchGuardConfig().data
    Logger2.tag("HeartbeatCheckService").info("checkConnection value=$value")

    if (value == null) return

    val currentState = vpnManager.serverSettings.state
    when {
        currentState == ConnectionState.CONNECTED -> {
            checkConnection(value)
        }

        currentState == ConnectionState.SWITCHING || currentState == ConnectionState.CONNECTING -> {
            Logger2.tag("HeartbeatCheckService").info("checkConnection Job重试，当前 state=$currentState")
            // The count is raised on the same config object that continueRun then receives.
            value.times++
            continueRun(value)
        }

        else -> {
            Logger2.tag("HeartbeatCheckService").info("checkConnection Job终止，当前 state=$currentState")
        }
    }
}
