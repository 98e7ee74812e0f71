/*
 * Changes the password once the current user can be fetched. On success it disconnects the service
 * if connected, stores the user id and posts a logout event.
 */
package app.model.async

import com.evnozo.core.app.model.base.ModelBinder
import event.EventPublisherHolder
import event.UserEvent

class PasswordModifyContinuation(
    private val model: AppRepoHolder,
    private val currentPassword: String,
    private val newPassword: String,
) {
    suspend operator fun invoke(binder: ModelBinder<Unit>) {
        val userInfo = model.userRepo.fetchCurrentUser()
        // A nonzero code stops before any password change, and the binder gets the error.
        if (userInfo.code != 0) {
            binder.notifyResult(userInfo.toErrorResource(null))
            return
        }
        val repoResult = model.repo.changePassword(currentPassword, newPassword)
        if (repoResult.code != 0) {
            binder.notifyResult(repoResult)
            return
        }
        // The service is disconnected only after the repo accepts the new password.
        if (model.app.service().state.connected) {
            model.app.service().disconnect()
        }
        val userId = userInfo.data!!.userId
        model.userRepo.updateUserId(userId)
        EventPublisherHolder.getPublisher().bus.post(UserEvent("logout", userInfo.data))
        binder.notifySuccess(Unit)
    }
}
