package app.model.async

import com.evnozo.core.app.model.base.ModelBinder
import kotlinx.coroutines.CoroutineScope

/**
 * Fetches FAQ types from the model's repo and dispatches the result through the binder.
 */
class FeedbackFaqTypesLambda(private val o: FeedbackModel) {
    suspend operator fun invoke(scope: CoroutineScope, b: ModelBinder) {
        b.dispatch(o.repo.fetchFaqTypes())
    }
}
