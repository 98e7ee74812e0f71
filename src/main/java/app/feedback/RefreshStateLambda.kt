/*
 * Sets up a chat page binder for a refresh. Unless quiet, results also go to
 * OnlineFeedbackErrorConsumer. Every page the binder delivers goes to ChatListResultHandler and
 * then shows the refresh time. The fade animator is kept in activity.fadeAnimator, where the
 * activity's other code can reach it.
 */
package app.feedback

import android.animation.ObjectAnimator
import android.view.View
import androidx.core.animation.doOnEnd
import app.model.async.SettingSyncViewModel
import com.evnozo.core.app.model.base.ModelBinder
import com.evnozo.core.repository.entity.FeedbackChat
import com.welbeno.plex.R
import com.welbeno.plex.ui.feedback.OnlineFeedbackActivity
import java.text.DateFormat
import java.util.Date

/**
 * The refresh button's reload (RefreshTimeCoroutine): the first chat page as ChatLoadBinder takes it, without
 * spinner or error dialog when [quiet]; then the time of the refresh shows over the list and fades out
 * (while it shows, the button reloads nothing).
 */
class RefreshStateLambda(private val activity: OnlineFeedbackActivity, private val quiet: Boolean) :
    (ModelBinder<Pair<SettingSyncViewModel.SyncState, List<FeedbackChat>>>) -> Unit {

    override fun invoke(binder: ModelBinder<Pair<SettingSyncViewModel.SyncState, List<FeedbackChat>>>) {
        // The error consumer gets the result passed through withData(null); in quiet mode onResult
        // is left as it was.
        if (!quiet) binder.onResult = { OnlineFeedbackErrorConsumer(activity).invoke(it.withData(null)) }
        binder.observe(activity) { page ->
            ChatListResultHandler(activity).invoke(page)
            val label = activity.binding.tvRefreshTime
            label.text = activity.getString(R.string.feedback_refreshed, DateFormat.getTimeInstance(DateFormat.SHORT).format(Date()))
            // Reset to opaque, because an earlier fade may have ended at 0.
            label.alpha = 1f
            label.visibility = View.VISIBLE
            activity.fadeAnimator = ObjectAnimator.ofFloat(label, View.ALPHA, 1f, 0f).apply {
                // The time shows for 1500 ms and then fades over 500 ms, so it is gone about 2 s
                // after the page arrives.
                startDelay = 1500
                duration = 500
                doOnEnd { label.visibility = View.GONE }
                start()
            }
        }
    }
}
