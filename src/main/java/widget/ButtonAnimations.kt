/*
 * Turns each connect-button animation into a suspend block that touches the view only when
 * launched. Connecting and disconnecting both call start. finish gets the disconnected flag
 * captured when the block was made. The completion argument is never read.
 */
@file:Suppress("FunctionName", "UNUSED_PARAMETER")

package widget

import com.evnozo.core.widget.ConnectionView
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

// The connect button's animations as the blocks the main screen launches in the button's scope
// (the compiled form took a trailing continuation).

fun ConnectingAnimation(view: ConnectionView, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { view.start() }

fun DisconnectingAnimation(view: ConnectionView, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { view.start() }

fun FinishAnimation(view: ConnectionView, disconnected: Boolean, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { view.finish(disconnected) }
