/*
 * Exposes the main screen's suspend functions as objects Java handlers can build and launch.
 * RouteModeCoroutine returns a suspend block to run in a scope. The class tasks extend MainTask,
 * whose invoke starts run with the continuation the launcher supplies. Each class only stores its
 * constructor arguments and passes them to its suspend function.
 */
@file:Suppress("FunctionName", "UNUSED_PARAMETER")

package app.main.action

import com.welbeno.plex.ui.main.MainFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlinx.coroutines.Deferred
import com.evnozo.core.repository.entity.UpgradeInfo
import com.evnozo.core.repository.entity.UrgentMessage

// The main screen's Kotlin tasks in the class form its callers use (the compiled form took a
// trailing continuation).

/** The route-mode button: the picker, then save and reconnect (routeModeCoroutine). */
fun RouteModeCoroutine(fragment: MainFragment, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { routeModeCoroutine(fragment) }

/**
 * A main-screen task in the form the Java handlers launch (`new X(..., null)` handed to a launcher as a
 * suspend block): invoking it with (scope, continuation) runs [run].
 */
abstract class MainTask : Function2<Any?, Any?, Any?> {
    protected abstract suspend fun run()

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, completion: Any?): Any? {
        // A new block is made on each call, so every invoke starts run afresh rather than resuming
        // an earlier run.
        val block: suspend () -> Unit = { run() }
        // On the JVM a suspend block can be called with just its continuation. The result is
        // either Unit or the suspended marker, which invoke passes back to the launcher.
        return (block as (Continuation<Unit>) -> Any?)(completion as Continuation<Unit>)
    }
}

/** The channel picker (openChannelCoroutine). */
class OpenChannelCoroutine(private val fragment: MainFragment, completion: Continuation<*>?) : MainTask() {
    override suspend fun run() = openChannelCoroutine(fragment)
}

/** The upgrade dialog once the main screen is shown (versionCheckCoroutine). */
class VersionCheckCoroutine(
    private val flow: Deferred<*>, private val fragment: MainFragment, private val info: UpgradeInfo,
    private val action: MainAction, completion: Continuation<*>?
) : MainTask() {
    override suspend fun run() = versionCheckCoroutine(flow, fragment, info, action)
}

/** The urgent message once the main screen is shown (urgentMessageCoroutine). */
class UrgentMessageCoroutine(
    private val flow: Deferred<*>, private val message: UrgentMessage, private val fragment: MainFragment,
    completion: Continuation<*>?
) : MainTask() {
    override suspend fun run() = urgentMessageCoroutine(flow, message, fragment)
}
