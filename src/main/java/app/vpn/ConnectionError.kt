package app.vpn

import app.channel3.ChannelStatus

/** Why a connect failed. */
sealed class ConnectionError {
    /** The server refused the line: [status] holds its reason (expired, device limit, refuse-vip ...). */
    data class ConnectFailure(val status: ChannelStatus) : ConnectionError()
}
