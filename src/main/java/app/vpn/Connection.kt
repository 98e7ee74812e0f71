/*
 * Declares the VPN control surface. Bind first so state changes can flow, then connect or
 * disconnect, while listeners registered with addListener receive each ConnectionState and error.
 * The default methods only route to the abstract ones, so an implementation supplies bindService,
 * connect, disconnect and the listener pair.
 */
package app.vpn

/**
 * The VPN connection as the app drives it (ConfigProvider.getServerSettings); ConnectionImpl is the
 * main process's.
 */
interface Connection {
    val state: ConnectionState

    val isVpnRunning: Boolean

    /** Binds to the VPN service, so its states reach the listeners. */
    fun bindService()

    /** What the Application calls at start: binds to the VPN service. */
    fun initialize() = bindService()

    /** Connects to the selected line; [fromUi] restarts a session under way instead of switching lines. */
    fun connect(fromUi: Boolean)

    fun disconnect()

    /** Disconnects; with [removeListener] [listener] is taken off first, so the states of this disconnect don't reach it. */
    fun disconnect(listener: ConnectionListener, removeListener: Boolean) {
        if (removeListener) removeListener(listener)
        disconnect()
    }

    /** With [calledFromUi] the listener is told the current state at once. */
    fun addListener(listener: ConnectionListener, calledFromUi: Boolean)

    /**
     * Registers without the immediate current-state call.
     */
    fun addListener(listener: ConnectionListener) = addListener(listener, false)

    fun removeListener(listener: ConnectionListener)

    /** Shows or hides the line's notification. */
    fun notifyChannel(show: Boolean)
}
