/*
 * Runs the callback once after the delay, and cancellation during the delay skips it.
 */
package app.scope

import kotlinx.coroutines.delay

suspend fun DelayHelperStart(delayMillis: Long, callback: () -> Unit) {
    delay(delayMillis)
    callback()
}
