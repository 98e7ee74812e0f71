package app.model.async

import app.logging.Logger2
import com.evnozo.core.app.model.base.ModelBinder
import app.model.async.UserViewModel as UserModel

suspend fun UserModelLoad(model: UserModel, binder: ModelBinder<Any?>, source: Int) {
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

private suspend fun UserModel.loadUserInfo(binder: ModelBinder<Any?>) = bindUser(binder)

private suspend fun UserModel.syncUserInfo(mask: Int, binder: ModelBinder<Any?>) = syncUser(mask, binder)

/**
 * Loads the current user for a screen when logged in: [source] 4 takes the stored user (the
 * server's when none is stored), any other is a [UserModel.syncUser] mask (1 stored, 2 server).
 */
fun UserModel.load(callback: ModelBinder<Any?>.() -> Unit, source: Int) =
    newBinder(callback) { binder -> UserModelLoad(this@load, binder, source) }

/** The account screen's check of the user's password state: the user as the server has it now. */
fun UserModel.checkHasPassword(callback: ModelBinder<Any?>.() -> Unit) = load(callback, 2)

/** The support chat's user refresh (the chat's polling screen asks with mask 2: the server's user). */
fun UserModel.pollChats(callback: ModelBinder<Any?>.() -> Unit, mask: Int) = load(callback, mask)
