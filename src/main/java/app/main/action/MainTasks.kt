@file:Suppress("FunctionName", "UNUSED_PARAMETER")

package app.main.action

import com.welbeno.plex.ui.main.MainFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

// The main screen's Kotlin tasks in the class form its callers use (the compiled form took a
// trailing continuation).

/** The route-mode button: the picker, then save and reconnect (evteNorCoroutine). */
fun EvteNorCoroutine(fragment: MainFragment, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { evteNorCoroutine(fragment) }
