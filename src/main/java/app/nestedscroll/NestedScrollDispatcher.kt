/*
 * Wraps an optional NestedScrollConnection so fling pre- and post-events can be dispatched without
 * null checks, reporting zero consumption when no connection is set.
 */
package app.nestedscroll

import androidx.compose.ui.unit.Velocity
import ti.b0_2

class NestedScrollDispatcher {
    var connection: NestedScrollConnection? = null
    var node: b0_2? = null
    /**
     * Reads the node field each time it is called, so it follows later changes to node until
     * replaced.
     */
    var nodeProvider: () -> b0_2? = { node }

    suspend fun dispatchPreFling(available: Velocity): Velocity {
        return connection?.onPreFling(available) ?: Velocity.Zero
    }

    suspend fun dispatchPostFling(consumed: Velocity, available: Velocity): Velocity {
        return connection?.onPostFling(consumed, available) ?: Velocity.Zero
    }
}
