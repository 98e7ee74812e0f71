/*
 * Fires the callback after each listed delay, then repeats it every period until the coroutine is
 * cancelled.
 */
package app.scope

import kotlinx.coroutines.delay

suspend fun DelayPeriodHelperStart(delays: LongArray, callback: () -> Unit, period: Long) {
    delays.forEach {
        delay(it)
        callback()
    }
    if (period <= 0) {
        return;
    }
    while (true) {
        delay(period)
        callback()
    }
}
