/*
 * Lifecycle values of the VPN session, with helpers that group the states in which a session is
 * running.
 */
package app.vpn

/** The VPN connection's states, as the connection reports them to its listeners. */
enum class ConnectionState {
    /**
     * Order matters: the service sends states by ordinal, from IDLE as 0 to STOPPED as 5.
     */
    IDLE,
    CONNECTING,
    CONNECTED,
    /** A connected line is being replaced by another one. */
    SWITCHING,
    STOPPING,
    STOPPED;

    val isConnected: Boolean get() = this == CONNECTED

    /** A session is under way (starting, up, or switching lines), so it can be stopped or restarted. */
    val canStop: Boolean get() = this == CONNECTING || this == CONNECTED || this == SWITCHING

    val isActive: Boolean get() = canStop
}
