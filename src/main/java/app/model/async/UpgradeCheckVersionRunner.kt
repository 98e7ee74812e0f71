package app.model.async

import com.evnozo.core.app.model.base.ModelBinder
import com.evnozo.core.repository.entity.UpgradeInfo
import com.evnozo.core.repository.common.Resource
import app.model.async.ManagerViewModel as UpgradeModel

internal class UpgradeCheckVersionRunner(
    private val model: UpgradeModel,
    private val channel: String,
    private val versionCode: Int
) {
    suspend fun run(binder: ModelBinder<UpgradeInfo>) {
        val resp = model.managerRepo.checkVersion(versionCode, "")
        val data = resp.data as UpgradeInfo?
        if (resp.code != 0 || data != null) { // the About screen says "latest" or offers the update; a failure goes to onResult
            binder.dispatch(resp.withData(data))
        }
    }
}

/** The About screen's update check: the binder gets the server's answer (newer release or not), or the failed result. */
fun UpgradeModel.upgradeCheck(product: String, versionCode: Int, callback: (ModelBinder<UpgradeInfo>) -> Unit) =
    newBinder(callback, true) { binder -> UpgradeCheckVersionRunner(this@upgradeCheck, product, versionCode).run(binder) }
