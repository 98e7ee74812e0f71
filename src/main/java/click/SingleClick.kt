/*
 * Filters rapid repeat taps on a view.
 */
package click

import android.view.View

/** A click listener that takes one click in 500 ms (a second tap while the first is handled is dropped). */
fun View.setOnSingleClickListener(block: (View) -> Unit) {
    var last = 0L
    setOnClickListener {
        val now = System.currentTimeMillis()
        // last starts at 0, so the first tap passes; of taps at 1000 and 1300 ms, only the first
        // runs block.
        if (now - last >= 500L) {
            last = now
            block(it)
        }
    }
}
