/*
 * Exposes Dispatchers.IO as a static field for Java callers.
 */
package dispatch

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatchers the app names. */
object AppDispatchers {
    @JvmField val IO: CoroutineDispatcher = Dispatchers.IO
}
