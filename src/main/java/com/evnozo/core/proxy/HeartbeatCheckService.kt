/*
 * Runs heartbeat checks on a guard config in a started service. A runCheck.ACTION intent cancels
 * any running check and launches a new one. checkConnection asks the repository about the config
 * and then either disconnects, retries, or builds the next config from the reply. continueRun
 * uploads a config and schedules the next check.
 */
package com.evnozo.core.proxy

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.evnozo.core.repository.entity.GuardConfig
import app.util.CoroutineUtils
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import app.logging.Logger2
import app.vpn.HeartbeatScheduler
import app.vpn.checkConnectionTask

class HeartbeatCheckService : Service() {

  internal val vpnManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED, HeartbeatVpnManagerLookup(this))

  internal val connectionCheckRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED, HeartbeatConnectionCheckLookup(this))

  private val scope = CoroutineUtils.createScope()

  override fun onCreate() {
    super.onCreate()
    Logger2.withTag("HeartbeatCheckService").info("onCreate")
  }

  override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
    if (intent != null) {
      val action: String? = intent.action
      if ("runCheck.ACTION" == action) {
        val config: GuardConfig? = intent.getParcelableExtra(
          "GuardConfig.extra")
        // Cancelling first means a new intent replaces any check still in flight.
        scope.coroutineContext.cancelChildren()
        scope.launch {
          checkConnectionTask(config)
        }
      }
    }
    return START_NOT_STICKY
  }

  override fun onBind(intent: Intent?): IBinder? = null

  internal suspend fun continueRun(config: GuardConfig) {
    val app = application
    // The upload comes before scheduling, so if the upload throws, no next check is scheduled.
    connectionCheckRepository.uploadGuardConfig(config)
    HeartbeatScheduler.scheduleCheck(app, config)
  }


  internal suspend fun checkConnection(config: GuardConfig) {
    val resource = connectionCheckRepository.checkConnection(config.id, config.checkTag)
    val check = resource.data
    val code = resource.code
    // Code 0 with null data also lands here and maps to unknown, as do negative codes other than
    // -1 and -2.
    if (code != 0 || check == null) {
      val errorReason = when (code) {
        -2 -> "auth"
        -1 -> "canceled"
        109 -> "expired"
        144 -> "refuse-vip"
        147 -> "refuse-svip"
        171, 131 -> "device-limit"
        132 -> "refuse-vip"
        else -> if (code > 0) "undefined" else "unknown"
      }
      Logger2.withTag("HeartbeatCheckService")
        .info("心跳检查异常 config=$config failure=$resource")
      // Only unknown retries. Every named reason, including canceled, disconnects at once.
      when (errorReason) {
        "unknown" -> {
          // 未知错误需要重试
          Logger2.withTag("HeartbeatCheckService").info("checkConnection unknown error")
          // Example: with maxTimes=2, a config at times=2 is retried as times=3, and a further
          // unknown failure at times=3 disconnects.
          if (config.times <= config.maxTimes) {
            config.times = config.times + 1
            continueRun(config)
          } else {
            vpnManager.serverSettings.disconnect()
          }
        }
        else -> {
          Logger2.withTag("HeartbeatCheckService").info("checkConnection error")
          vpnManager.serverSettings.disconnect()
        }
      }
      return
    }
    if (check.deviceDisconnect == 1) {
      Logger2.withTag("HeartbeatCheckService").info("checkConnection disconnect")
      vpnManager.serverSettings.disconnect()
      return
    }
    // The next config takes its delay, retry settings and tag from the reply, and times is not
    // copied from the old config.
    val next = GuardConfig(
      id = config.id,
      tagId = config.tagId,
      delay = check.remainingTimeToCheck,
      retryDelay = check.retryInterval,
      maxTimes = check.retryTimes,
      checkTag = check.deviceCheckTag
    )
    continueRun(next)
  }
}
