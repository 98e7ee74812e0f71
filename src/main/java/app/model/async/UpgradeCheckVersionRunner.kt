package app.model.async

import com.evnozo.core.app.model.base.ModelBinder
import com.evnozo.core.repository.entity.UpgradeInfo

internal class UpgradeCheckVersionRunner(
    private val model: UpgradeModel,
    private val channel: String,
    private val versionCode: Int
) {
    suspend fun run(binder: ModelBinder) {
        val resp = model.managerRepo.checkVersion(versionCode = versionCode, channel = "")
        val data = resp.data as UpgradeInfo?
        if (data != null && resp.code == 0 && data.update) {
            binder.dispatch(resp)
        }
    }
}
