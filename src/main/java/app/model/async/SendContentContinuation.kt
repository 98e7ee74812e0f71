/*
 * Sends text feedback through the repo. On success the binder gets a FeedbackChat built locally
 * from the sent content, with role "user".
 */
package app.model.async

import com.evnozo.core.app.model.base.ModelBinder
import com.evnozo.core.repository.entity.FeedbackChat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class SendContentContinuation(
    private val model: RepoHolderB,
    private val content: String,
) {
    suspend operator fun invoke(binder: ModelBinder<FeedbackChat>) {
        val result = model.repo.replyFeedback("text", content)
        if (result.code == 0) {
            val chat = FeedbackChat(
                role = "user", content = content, contentType = "text", createdAt = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).apply {
                    timeZone = TimeZone.getTimeZone("UTC")
                }.format(Date()),
            )
            binder.notifySuccess(chat)
            return
        }
        // Any nonzero code is turned into an error resource, and no chat entry is built.
        binder.notifyResult(result.toErrorResource(null))
    }
}

/** Sends a text message to the support chat; the binder gets it as the user's new chat entry. */
fun RepoHolderB.sendContent(content: String, callback: (ModelBinder<FeedbackChat>) -> Unit) =
    newBinder(callback, true) { binder -> SendContentContinuation(this@sendContent, content)(binder) }
