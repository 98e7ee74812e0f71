package app.model.async

import com.evnozo.core.app.model.base.ModelBinder
import com.evnozo.core.repository.DomainRepository
import com.evnozo.core.repository.entity.DomainList
import com.evnozo.core.repository.common.Resource
import viewmodel.BaseViewModel
import tc.launchCoroutine

class LogViewModel(
    val repo: DomainRepository
) : BaseViewModel() {

    /**
     * A tracked run, so the binder and model stay busy until the fetch ends.
     */
    /** PrivacyTermsActivity's name for [launchBinder]. */
    fun loadWeb(l: ModelBinder<String>.() -> Unit) = launchBinder(l)

    fun launchBinder(l: (ModelBinder<String>) -> Unit) {
        ModelBinder(l) { binder ->
            launchCoroutine(this, BinderRunCoroutineLog(this, binder, true, { target: ModelBinder<String> ->
                val r = repo.getWebDomain()
                // A nonzero code is forwarded with its data dropped.
                if (r.code == 0) {
                    val list = (r.data as DomainList?)?.list
                    // A null list and an empty list both count as empty.
                    if (!list.isNullOrEmpty()) {
                        target.notifySuccess(pf.a0_2.H0(list))
                    } else {
                        // Code -6 marks a successful call that returned no web domains.
                        target.notifyResult(Resource(-6, "empty-web"))
                    }
                } else {
                    target.notifyResult(r.withData(null))
                }
            })).invokeOnCompletion(UnbindOnError(binder))
        }
    }
}
