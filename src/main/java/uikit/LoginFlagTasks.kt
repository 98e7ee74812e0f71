/*
 * Wraps an action as a callback that drops its result, and builds the task that calls the callback
 * only if the fragment still has a view when the task runs.
 */
@file:Suppress("FunctionName", "UNUSED_PARAMETER")

package uikit

import com.welbeno.plex.ui.main.MainFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

// The main screen's reaction to a stored log-in flag without a session: open the log-in screen.

/** Runs [action] (app.main.action.OpenLoginAction). */
class ConnectionListenerCallback(private val action: () -> Any?) : () -> Unit {
    override fun invoke() {
        action()
    }
}

/** The task the main screen launches for it, while its view is there. */
fun EventReceiverTask(fragment: MainFragment, callback: () -> Unit, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { if (fragment.view != null) callback() }
