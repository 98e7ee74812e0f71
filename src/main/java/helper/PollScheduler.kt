/*
 * Repeats a block on a schedule inside the given scope, with at most one loop running per
 * scheduler.
 */
package helper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The chat's poll: after each of [pollPeriod]'s waits, then every [maxPeriod] ms, [block] runs; a new start
 * replaces the running poll. It ends with [scope].
 */
class PollScheduler(private val scope: CoroutineScope) {
    private var job: Job? = null

    fun start2(pollPeriod: LongArray, maxPeriod: Long, block: () -> Unit) {
        job?.cancel()
        job = scope.launch {
            // The waits add up: periods [1000, 2000] with maxPeriod 5000 run the block at 1000,
            // 3000, 8000 and 13000 ms. An empty array goes straight to the steady loop.
            for (period in pollPeriod) {
                delay(period)
                block()
            }
            while (true) {
                delay(maxPeriod)
                block()
            }
        }
    }
}
