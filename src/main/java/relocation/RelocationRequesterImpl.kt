/*
 * Holds registered RelocationRequest entries and, when asked, brings each one whose coordinates
 * qualify into view. A request with the default spec makes its Android View scroll the computed
 * rectangle on screen. Any other spec receives that rectangle and handles the scroll itself.
 */
package relocation

import android.graphics.Rect
import android.view.View

/**
 * Default [RelocationRequester] implementation.
 */
internal class RelocationRequesterImpl : RelocationRequester {

    /**
     * The store starts from a 16-slot array of nulls, and bringIntoView casts its entries back to
     * RelocationRequest.
     */
    @JvmField
    val requests = m0.e_2(arrayOfNulls<RelocationRequest>(16))

    override suspend fun bringIntoView(rect: b1.d_2?) {
        val count = requests.c
        // With nothing registered the method returns at once.
        if (count <= 0) return
        val content = requests.a
        for (index in 0 until count) {
            val request = content[index] as RelocationRequest
            val coordinates = request.coordinates
            // Requests whose coordinates are null, or for which v() returns false, are skipped.
            if (coordinates != null && coordinates.v()) {
                // Without an explicit rectangle the whole laid-out area is used
                val boundsRect = rect
                    ?: run {
                        val size = lj.b_2.U(coordinates.j())
                        androidx.activity.l_2.d(b1.c_2.b, size)
                    }
                val composeRect = request.spec.calculateRectForParent(boundsRect, coordinates)
                when (val spec = request.spec) {
                    BringIntoViewSpec.Default -> {
                        // toInt truncates each edge toward zero, so 10.9 becomes 10. Passing false
                        // lets the view animate the scroll, and a null viewHolder.b means nothing
                        // scrolls.
                        val view = request.viewHolder.b as View?
                        // scroll into view
                        view?.requestRectangleOnScreen(
                            Rect(
                                composeRect.a.toInt(),
                                composeRect.b.toInt(),
                                composeRect.c.toInt(),
                                composeRect.d.toInt()
                            ),
                            false
                        )
                    }
                    else -> spec.bringIntoView(composeRect)
                }
            }
        }
    }
}
