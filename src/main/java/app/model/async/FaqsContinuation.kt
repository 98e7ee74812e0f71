package app.model.async

import com.evnozo.core.app.model.base.ModelBinder
import com.evnozo.core.repository.entity.FaqDetail as Faq

class FaqsContinuation(private val model: RepoHolderA, private val page: Int) {
    /**
     * The repository result for the page is dispatched to the binder as it is.
     */
    suspend fun run(binder: ModelBinder<List<Faq>>) = binder.dispatch(model.repo.fetchFaqDetails(page))
}

/** The FAQ list screen's initializer: the questions of type [typeId], with loading shown. */
fun RepoHolderA.faqs(typeId: Int): ModelBinder<List<Faq>>.() -> Unit = {
    newBinder(this, true) { binder -> FaqsContinuation(this@faqs, typeId).run(binder) }
}
