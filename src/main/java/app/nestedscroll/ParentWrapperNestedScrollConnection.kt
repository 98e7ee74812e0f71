/*
 * Combines two nested-scroll connections into one, so a parent and this node each get a share of
 * every scroll and fling. Each handler passes what the first connection leaves over to the second
 * and returns the sum of both consumptions. Pre-events go parent first, then self; post-events go
 * self first, then parent.
 */
package app.nestedscroll

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity

// The parent connection handles "pre" events before this node's own connection and "post" events after it.
class ParentWrapperNestedScrollConnection(
    var parentConnection: NestedScrollConnection,
    var selfConnection: NestedScrollConnection
) : NestedScrollConnection {

    override fun onPostScroll(
        source: NestedScrollSource,
        consumed: Offset,
        available: Offset
    ): Offset {
        val selfConsumed = selfConnection.onPostScroll(source, consumed, available)
        // Self's share is moved from available to consumed before the parent sees it. For example,
        // with consumed (0,0), available (0,10) and self taking (0,4), the parent gets consumed
        // (0,4) and available (0,6).
        val remainingAfterSelf = available - selfConsumed
        val totalConsumedAfterSelf = consumed + selfConsumed
        val parentConsumed = parentConnection.onPostScroll(source, totalConsumedAfterSelf, remainingAfterSelf)
        // The caller sees the total taken by both connections, not only the parent's part.
        return selfConsumed + parentConsumed
    }

    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        val selfConsumed = selfConnection.onPostFling(consumed, available)
        // Same hand-off as onPostScroll, applied to velocity instead of offset.
        val remainingAfterSelf = available - selfConsumed
        val totalConsumedAfterSelf = consumed + selfConsumed
        val parentConsumed = parentConnection.onPostFling(totalConsumedAfterSelf, remainingAfterSelf)
        return selfConsumed + parentConsumed
    }

    override fun onPreScroll(source: NestedScrollSource, available: Offset): Offset {
        val parentConsumed = parentConnection.onPreScroll(source, available)
        // Self only sees what the parent left over. For example, if 10 is available and the parent
        // takes 3, self is offered 7.
        val remainingAfterParent = available - parentConsumed
        val selfConsumed = selfConnection.onPreScroll(source, remainingAfterParent)
        return parentConsumed + selfConsumed
    }

    override suspend fun onPreFling(available: Velocity): Velocity {
        val parentConsumed = parentConnection.onPreFling(available)
        val remainingAfterParent = available - parentConsumed
        val selfConsumed = selfConnection.onPreFling(remainingAfterParent)
        return parentConsumed + selfConsumed
    }
}
