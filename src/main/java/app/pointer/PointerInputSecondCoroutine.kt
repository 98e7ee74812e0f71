package app.pointer

import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.SuspendingPointerInputFilter
import kotlinx.coroutines.CoroutineScope

/**
 * Stores [scope] as this filter's coroutine scope, then runs [block] with [rootFilter] as its receiver.
 *
 * @param scope The [CoroutineScope] kept by this filter.
 * @param rootFilter The filter the [block] runs on.
 * @param block The code to run as part of pointer input processing.
 */
internal suspend fun SuspendingPointerInputFilter.pointerInputSecondBlock(
    scope: CoroutineScope,
    rootFilter: SuspendingPointerInputFilter,
    block: suspend PointerInputScope.() -> Unit
) {
    // This filter keeps the scope while the block runs against rootFilter, so the two filters can
    // differ in which state each block touches.
    coroutineScope = scope
    block.invoke(rootFilter)
}
