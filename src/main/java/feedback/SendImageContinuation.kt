package feedback

import android.view.View
import com.welbeno.plex.R
import com.welbeno.plex.ui.feedback.OnlineFeedbackActivity
import util.DialogUtils
import app.images.compressImage
import app.images.pickImage

/**
 * Lets the user pick an image, prepares it and sends it through the feedback view model,
 * showing the image progress bar meanwhile.
 * @param activity the feedback screen whose binding and view model are used.
 */
suspend fun sendImage(activity: OnlineFeedbackActivity) {
    val ib = activity.bind
    ib.progressImage.visibility = View.VISIBLE
    val path = activity.pickImage()
    if (path != null) {
        val imagePath = activity.compressImage(path)
        // An empty path means compression failed, so the spinner is hidden and the upload is
        // reported as failed.
        if (imagePath.isEmpty()) {
            ib.progressImage.visibility = View.GONE
            DialogUtils.showError(R.string.upload_failure, activity)
        } else {
            activity.chatViewModel.sendImage(imagePath) {
                activity.isSendingImage = true
                // The spinner is hidden in onFinish, so both success and error paths clear it.
                onFinish = { ib.progressImage.visibility = View.GONE }
                onError = { DialogUtils.showError(R.string.upload_failure, activity) }
                onSuccess(activity) { activity.refreshMessages() }
            }
        }
    } else {
        // A null path means no image was picked; only the spinner is hidden and no error is shown.
        ib.progressImage.visibility = View.GONE
    }
}
