/*
 * Moves the service through STOPPING to STOPPED around stopRunnerSuspend, broadcasting each new
 * state. Only the STOPPED message carries the given error code. It then records the disconnection
 * in the settings.
 */
package app.vpn2

import com.evnozo.ss.bg.VpnService
import app.profile.Profile

suspend fun VpnService.runStopRunner(profile: Profile, stopErrorCode: Int) {
    if (state != ConnectionState.STOPPING) {
        state = ConnectionState.STOPPING
        val m = Message(profile, 1, ConnectionState.STOPPING)
        broadcastCallbacks(m)
    }

    stopRunnerSuspend()

    if (state != ConnectionState.STOPPED) {
        state = ConnectionState.STOPPED
        val m = Message(profile, stopErrorCode, ConnectionState.STOPPED)
        broadcastCallbacks(m)
    }
    VpnService.setting.disconnected()
}
