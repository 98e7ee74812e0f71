package app.model.async

import com.evnozo.core.app.model.base.ModelBinder
import com.evnozo.core.repository.ManagerRepository
import com.evnozo.core.repository.entity.UpgradeInfo
import viewmodel.BaseViewModel

/**
 * The custom API server check (network settings): a server is taken only once its
 * `{domain}/api/check-updates` answers; the binder gets the answer or the failed result.
 */
class ServerViewModel(val managerRepo: ManagerRepository) : BaseViewModel() {

    /** [product] names the app build; [version] is its version code, asked of [domain]. */
    @Suppress("UNCHECKED_CAST")
    fun checkVersion(product: String, version: Int, domain: String, callback: (ModelBinder<UpgradeInfo>) -> Unit) =
        newBinder(callback, true) { binder ->
            binder.dispatch(managerRepo.checkVersion(version, domain) as com.evnozo.core.repository.common.Resource<UpgradeInfo>)
        }

    /** The dialog's save: the same check, with the certificate's token (the product) and mode (the version code). */
    fun save(certToken: String, mode: Int, domain: String, callback: (ModelBinder<UpgradeInfo>) -> Unit) =
        checkVersion(certToken, mode, domain, callback)
}
