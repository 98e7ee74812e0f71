package app.model.async

import com.evnozo.core.app.model.base.ModelBinder

class FaqsContinuation(private val model: RepoHolderA, private val page: Int) {
    /**
     * The repository result for the page is dispatched to the binder as it is.
     */
    suspend fun run(binder: ModelBinder<List<Faq>>) = binder.dispatch(model.repo.fetchFaqDetails(page))
}
