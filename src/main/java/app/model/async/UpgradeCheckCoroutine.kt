package app.model.async

import com.evnozo.core.app.model.UpgradeModel
import com.evnozo.core.app.model.base.ModelBinder

internal class UpgradeCheckCoroutine(private val owner: UpgradeModel, private val packageName: String, private val versionCode: Int) {
    suspend fun run(binder: ModelBinder<Any?>) {
                // Only versionCode is sent, with an empty second argument; packageName is kept but
                // is never used here.
                binder.dispatch(owner.managerRepo.checkVersion(versionCode, ""))
    }
}
