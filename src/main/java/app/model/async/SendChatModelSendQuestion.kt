package app.model.async

import com.evnozo.core.app.model.base.ModelBinder
import com.evnozo.core.repository.entity.FeedbackChat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

suspend fun SendChatModelSendQuestion(model: SendChatModel, binder: ModelBinder, q: FeedbackChat.QuestionItem) {
    // The question id goes as a string under the "qid" key.
    val result = model.repo.replyFeedback("qid", q.id.toString())
    if (result.code == 0) {
        val text = q.answer
        // The timestamp is formatted in UTC with the default locale, e.g. "2024-01-01 12:00:00"
        // style, so the shown time is not local.
        val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            .apply {
                timeZone = TimeZone.getTimeZone("UTC")
            }
            .format(Date())
        // The reply is built locally from the question's stored answer as an admin text message.
        binder.notifySuccess(
            FeedbackChat(
                role = "admin",
                content = text,
                contentType = "text",
                createdAt = time
            )
        )
    } else {
        binder.notifyResult(result.toError<FeedbackChat>(null))
    }
}
