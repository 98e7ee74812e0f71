package feedback

import android.animation.ValueAnimator
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import com.welbeno.plex.ui.feedback.OnlineFeedbackActivity
import g.v_2

/**
 * Update listener whose target and owner are cast according to kind, so a mismatched kind fails
 * with ClassCastException on the first frame.
 */
class FeedbackAnimationListener(
    private val target: Any,
    private val owner: KeyEvent.Callback,
    /**
     * 0 = invalidate the parent of the container view held by the target listener
     * any other value = animate the end margin of the target layout params
     */
    private val kind: Int,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                (((target as v_2.c).`this$0`.d.parent as View).invalidate())
            }
            else -> {
                // target = layoutParams (ViewGroup.MarginLayoutParams)
                // owner = activity (OnlineFeedbackActivity)
                val mlp = target as ViewGroup.MarginLayoutParams
                val activity = owner as OnlineFeedbackActivity
                // The animator must produce Int values; reassigning the params afterwards makes
                // the panel request a new layout with the changed margin.
                mlp.marginEnd = animation.animatedValue as Int
                activity.binding.panel.layoutParams = mlp
            }
        }
    }
}
