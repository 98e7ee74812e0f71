package app.vpn

import app.channel3.ChannelStatus

/** Why a connect failed. */
sealed class ConnectionError {
    /** The server refused the line: [status] holds its reason (expired, device limit, refuse-vip ...). */
    data class ConnectFailure(val status: ChannelStatus) : ConnectionError()

    /** The line's profile could not be parsed. */
    object Malformed : ConnectionError()

    /** The line's profile was damaged (it failed its check). */
    object Corrupted : ConnectionError()
}
