package app.model.async

import app.model.async.ManagerViewModel as UpgradeModel
import com.evnozo.core.app.model.base.ModelBinder

class UpgradeCheckCoroutine(private val owner: UpgradeModel, private val packageName: String, private val versionCode: Int) {
    suspend fun run(binder: ModelBinder<Any?>) {
                // Only versionCode is sent, with an empty second argument; packageName is kept but
                // is never used here.
                binder.dispatch(owner.managerRepo.checkVersion(versionCode, ""))
    }
}
