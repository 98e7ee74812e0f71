/*
 * Runs periodic heartbeat checks on its own background HandlerThread, so every message is handled
 * in turn on that thread. MSG_START carries the Application, fetches the guard config and
 * schedules the first check. scheduleCheck replaces any pending MSG_RUN_CHECK with a delayed one.
 * When that message fires, the handler starts HeartbeatCheckService with the config as an extra.
 */
package app.vpn

import android.app.Application
import android.content.Intent
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import com.evnozo.core.repository.GuardConfigRepository
import app.logging.Logger2
import com.evnozo.core.proxy.HeartbeatCheckService
import com.evnozo.core.repository.entity.GuardConfig
import kotlin.math.max
import kotlinx.coroutines.runBlocking
import org.koin.android.ext.android.get

object HeartbeatScheduler {

  private val logI get() = Logger2.tag("HeartbeatCheckService")

  @JvmField val heartbeatHandler: HeartbeatHandler

  class HeartbeatHandler(looper: Looper) : Handler(looper) {
    override fun handleMessage(msg: Message) {
      when (msg.what) {
        MSG_START -> {
          logI.i("start heartbeat check")
          val instance = msg.obj as Application
          // Blocks the heartbeat thread until the fetch returns; if its data is null, no check is
          // scheduled.
          runBlocking { instance.get<GuardConfigRepository>().fetchGuardConfig().data }?.let {
            scheduleCheck(instance, it)
          }
        }

        MSG_RUN_CHECK -> {
          // The message object is the Pair built in scheduleCheck.
          val checkPair = msg.obj as Pair<Application, GuardConfig>
          val app = checkPair.first
          val config = checkPair.second
          logI.i("running check, config = $config")

          val intent = Intent(app, HeartbeatCheckService::class.java)
          intent.action = "runCheck.ACTION"
          intent.putExtra("GuardConfig.extra", config)
          app.startService(intent)
        }
      }
    }
  }

  fun scheduleCheck(app: Application, config: GuardConfig){
    heartbeatHandler.run {
      // Pending checks are removed first, so repeated calls reschedule instead of stacking several
      // queued checks.
      removeMessages(MSG_RUN_CHECK)
      // Interval in seconds, at least one minute
      val nextInterval = max(if (config.times == 0) config.delay else config.retryDelay, 60L) * 1000

      // With times 0 and delay 30, the wait is max(30, 60) * 1000 = 60000 ms; with nonzero times
      // and retryDelay 120, it is 120000 ms.
      val msg = heartbeatHandler.obtainMessage(MSG_RUN_CHECK, Pair(app, config))
      logI.i("run check after $nextInterval millis")
      sendMessageDelayed(msg, nextInterval)
    }

  }

  private const val MSG_START = 1
  private const val MSG_RUN_CHECK = 2
  /**
   * The thread is started before its looper is read, because a looper is only available from a
   * started thread.
   */
  init {
    val handlerThread = HandlerThread("Heartbeat")
    handlerThread.start()
    heartbeatHandler = HeartbeatHandler(handlerThread.looper)

  }
}
