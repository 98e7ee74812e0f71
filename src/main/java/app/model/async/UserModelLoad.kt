package app.model.async

import app.logging.Logger2
import com.evnozo.core.app.model.base.ModelBinder

suspend fun UserModelLoad(model: UserModel, binder: ModelBinder, source: Int) {
    // A logged-out user detaches the binder and loads nothing.
    if (!model.app.isLoggedIn()) {
        Logger2.withTag("UserModel").log(5, null, "用户未登录")
        binder.detach()
        return
    }

    // Source 4 loads user info; every other source syncs it.
    if (source == 4) {
        model.loadUserInfo(binder)
    } else {
        model.syncUserInfo(source, binder)
    }
}
