/*
 * Fetches the web domain list from the repository and reports its first entry through a tracked
 * binder. loadWeb only adapts a receiver-style callback into launchBinder.
 */
package app.model.async

import com.evnozo.core.app.model.base.ModelBinder
import com.evnozo.core.repository.DomainRepository
import com.evnozo.core.repository.common.Resource
import viewmodel.BaseViewModel

class LogViewModel(
    val repo: DomainRepository
) : BaseViewModel() {

    fun launchBinder(l: (ModelBinder<String>) -> Unit) =
        newBinder(l, true) { target: ModelBinder<String> ->
                val r = repo.getWebDomain()
                if (r.code == 0) {
                    val list = r.data?.list
                    // A successful call with a null or empty list is turned into a failure
                    // Resource with code -6 instead of a success.
                    if (!list.isNullOrEmpty()) {
                        // Only the first listed domain is delivered, and later entries are
                        // ignored.
                        target.notifySuccess(list.first())
                    } else {
                        target.notifyResult(Resource(-6, "empty-web"))
                    }
                } else {
                    target.notifyResult(r.withData(null))
                }
    }

    /** The web domain for the official site, privacy and terms pages (the first the server lists). */
    fun loadWeb(l: ModelBinder<String>.() -> Unit) = launchBinder(l)
}
