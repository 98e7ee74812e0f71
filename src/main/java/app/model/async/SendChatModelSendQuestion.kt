/*
 * Sends a chosen question's id to the feedback repository and, on success, gives the binder a
 * locally built admin reply that carries the question's stored answer and the current UTC time. A
 * failed reply keeps its status but drops its data, so the binder gets an error typed as
 * FeedbackChat; sendQuestion wires this into newBinder.
 */
package app.model.async

import com.evnozo.core.app.model.base.ModelBinder
import com.evnozo.core.repository.entity.FeedbackChat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import app.model.async.RepoHolderB as SendChatModel

suspend fun SendChatModelSendQuestion(model: SendChatModel, binder: ModelBinder<FeedbackChat>, q: FeedbackChat.QuestionItem) {
    val result = model.repo.replyFeedback("qid", q.id.toString())
    if (result.code == 0) {
        val text = q.answer
        val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            .apply {
                // The time is formatted in UTC whatever the device's zone, so a reply sent at
                // 10:00 in UTC+2 gets 08:00:00.
                timeZone = TimeZone.getTimeZone("UTC")
            }
            .format(Date())
        binder.notifySuccess(
            FeedbackChat(
                role = "admin",
                content = text,
                contentType = "text",
                createdAt = time
            )
        )
    } else {
        binder.notifyResult(result.withData<FeedbackChat>(null))
    }
}

/** Asks a listed question in the support chat; the binder gets its stored answer as the admin's reply. */
fun SendChatModel.sendQuestion(q: FeedbackChat.QuestionItem, callback: (ModelBinder<FeedbackChat>) -> Unit) =
    newBinder(callback, true) { binder -> SendChatModelSendQuestion(this@sendQuestion, binder, q) }
