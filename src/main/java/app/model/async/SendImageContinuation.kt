/*
 * Submits feedback content, and on a zero result code gives the binder a locally built user chat
 * entry of content type image, stamped with the current UTC time. Any other code is forwarded with
 * its data set to null. The sendImage extension passes the image path itself as the content.
 */
package app.model.async

import com.evnozo.core.app.model.base.ModelBinder
import com.evnozo.core.repository.entity.FeedbackChat
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class SendImageContinuation(private val model: RepoHolderB, private val content: String) {

    suspend fun run(binder: ModelBinder<FeedbackChat>) {
        val result = model.repo.submitFeedback(content)
        if (result.code == 0) {
            // A new formatter is built on each call, and its zone is set to UTC so the stamp does
            // not follow the device's time zone.
            val format: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            format.timeZone = TimeZone.getTimeZone("UTC")
            val createdAt = format.format(Date())
            // The entry is made locally from the sent content rather than read from the reply.
            binder.notifySuccess(FeedbackChat(role = "user", content = content, contentType = "image", createdAt = createdAt))
        } else {
            binder.notifyResult(result.withData(null))
        }
    }
}

/** Uploads the image at [path] to the support chat; the binder gets it as the user's new chat entry. */
fun RepoHolderB.sendImage(path: String, callback: (ModelBinder<FeedbackChat>) -> Unit) =
    newBinder(callback, true) { binder -> SendImageContinuation(this@sendImage, path).run(binder) }
