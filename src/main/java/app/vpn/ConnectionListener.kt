/*
 * Callback pair through which a connection pushes state changes and failures.
 */
package app.vpn

/** Told of the connection's state changes and failures (Connection.addListener). */
interface ConnectionListener {
    /** [init] is true when the listener is only told the current state, on being added. */
    fun onStateChanged(state: ConnectionState, init: Boolean)

    /**
     * Empty by default, so errors are ignored unless overridden.
     */
    fun onError(error: ConnectionError) {}
}
