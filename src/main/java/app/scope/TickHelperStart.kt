package app.scope

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

/**
 * Calls back with the current count, and the count drops by one after each call unless forever is
 * set.
 */
suspend fun TickHelperStart(delayMillis: Long, callback: (Int) -> Unit, ref: Ref.IntRef, period: Long, forever: Boolean) {
    delay(delayMillis)
    // ticks until the remaining count runs out, unless running forever
    do {
        callback(ref.element)
        delay(period)
    } while (forever || ref.element-- > 0)
}
