/*
 * Lets callers create a CompletableDeferred and cancel it; cancelling makes any await throw
 * CancellationException.
 */
package deferred

import kotlinx.coroutines.CompletableDeferred

/** Makes and cancels the one-shot signals the screens await. */
object Deferreds {
    fun create(): CompletableDeferred<Unit> = CompletableDeferred()

    fun cancel(deferred: CompletableDeferred<*>) = deferred.cancel()
}
