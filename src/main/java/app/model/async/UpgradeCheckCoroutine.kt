package app.model.async

import app.model.async.ManagerViewModel as UpgradeModel
import com.evnozo.core.app.model.base.ModelBinder

class UpgradeCheckCoroutine(private val owner: UpgradeModel, private val packageName: String, private val versionCode: Int) {
    suspend fun run(binder: ModelBinder<Any?>) {
                // Only versionCode is sent, with an empty second argument; packageName is kept but
                // is never used here.
                val res = owner.managerRepo.checkVersion(versionCode, "")
                // A release that is not newer than this version is no news: only a newer one reaches the binder.
                if (res.code != 0 || (res.data as com.evnozo.core.repository.entity.UpgradeInfo?)?.update == true) binder.dispatch(res)
    }
}
