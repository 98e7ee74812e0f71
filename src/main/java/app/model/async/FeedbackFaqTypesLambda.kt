package app.model.async

import com.evnozo.core.app.model.base.ModelBinder
import kotlinx.coroutines.CoroutineScope
import app.model.async.RepoHolderA as FeedbackModel
import com.evnozo.core.repository.entity.FaqType

/**
 * Fetches FAQ types from the model's repo and dispatches the result through the binder.
 */
class FeedbackFaqTypesLambda(private val o: FeedbackModel) {
    suspend operator fun invoke(scope: CoroutineScope, b: ModelBinder<List<FaqType>>) {
        b.dispatch(o.repo.fetchFaqTypes())
    }
}

/** The FAQ screen's initializer: the FAQ types, with loading shown. */
fun FeedbackModel.faqTypes(): ModelBinder<List<FaqType>>.() -> Unit = {
    newBinder(this, true) { binder -> FeedbackFaqTypesLambda(this@faqTypes)(this, binder) }
}

/** The feedback form's initializer: sends [content] with the reply address [email], with loading shown. */
fun FeedbackModel.sendFeedback(email: String, content: String): ModelBinder<Unit>.() -> Unit = {
    newBinder(this, true) { binder -> binder.dispatch(repo.sendFeedback(email, content)) }
}
