/*
 * Debounces taps on a FAQ type row before handing the type to the adapter's click callback.
 */
package feedback

import android.view.View
import com.evnozo.core.repository.entity.FaqType
import com.welbeno.plex.ui.feedback.FaqActivity
import kotlin.jvm.internal.Ref.LongRef

/** A FAQ type row's click (as FaqItemClickListener is a question row's): clicks within 300 ms of the last one are ignored. */
class FaqTypeClickListener(
    private val lastClickTime: LongRef,
    private val adapter: FaqActivity.FaqTypeAdapter,
    private val type: FaqType,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val now = System.currentTimeMillis()
        // Example: with the last accepted click at 1000 ms, a tap at 1250 is dropped and one at
        // 1300 passes. Listeners given the same LongRef share this window.
        if (now - lastClickTime.element >= 300L) {
            lastClickTime.element = now
            adapter.itemClickListener(type)
        }
    }
}
