/*
 * Starts the VPN for a profile. Any session that can be stopped is stopped first, after which the
 * state moves to CONNECTING and then CONNECTED, each change broadcast once. Any exception stops
 * the runner with an error code.
 */
package app.vpn2

import com.evnozo.ss.bg.VpnService
import app.profile.EmptyProfileException
import app.profile.Profile
import app.logging.Logger2
import kotlinx.coroutines.delay
import java.net.UnknownHostException

suspend fun VpnService.runStart(p: Profile) {
    if (state.canStop) {
        Logger2.withTag("VpnService").warn("stop before starting")

        stopRunnerSuspend()
        delay(500)
    }

    try {
        // A state is broadcast only when it actually changes, so a service already CONNECTING
        // sends no second message.
        if (state != ConnectionState.CONNECTING) {
            state = ConnectionState.CONNECTING
            val m = Message(p, 1, ConnectionState.CONNECTING)
            broadcastCallbacks(m)
        }

        var startResult = startRunner(p)

        // If startRunner returns false, the state stays CONNECTING and no error code is raised.
        if (startResult) {
            if (state != ConnectionState.CONNECTED) {
                state = ConnectionState.CONNECTED
                val m = Message(p, 1, ConnectionState.CONNECTED)
                broadcastCallbacks(m)
            }
        }
    } catch (e: Exception) {
        // An unresolved host gives 4, an empty profile 5, and any other exception 2. The code is
        // passed on to stopRunner.
        val errorCode = when {
            e is UnknownHostException -> 4
            e is EmptyProfileException -> 5
            else -> 2
        }

        e.printStackTrace()

        Logger2.withTag("VpnService").warn("start catch")

        Logger2.withTag("VpnService").error(e.toString())
        stopRunner(p, errorCode)
    }
}
