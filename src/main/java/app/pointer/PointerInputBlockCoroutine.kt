package app.pointer

import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.SuspendingPointerInputFilter
import kotlinx.coroutines.CoroutineScope

/**
 * Stores [scope] as this filter's coroutine scope, then runs [block] with this filter as its receiver.
 *
 * @param scope The [CoroutineScope] kept by the filter.
 * @param block The code to run as part of pointer input processing.
 */
internal suspend fun SuspendingPointerInputFilter.pointerInputBlock(
    scope: CoroutineScope,
    block: suspend PointerInputScope.() -> Unit
) {
    // The scope must be set before the block runs, so any coroutine the block launches through
    // this filter uses the given scope.
    coroutineScope = scope
    block.invoke(this)
}
