package app.model.async

import com.evnozo.core.app.model.base.ModelBinder

class UrgentMessageContinuation(
    private val model: ProfileViewModel,
) {
    suspend operator fun invoke(binder: ModelBinder) {
        val result = model.urgentRepo.fetchUrgentMessage()
        val msg = result.data ?: return
        // Only shows a message that is switched on and has non-empty content.
        if (!msg.switchEnabled || msg.content.isEmpty()) return
        val userId = model.userRepo.currentUser().userId
        // Skips when the current user id equals the message's createdAt value.
        if (userId == msg.createdAt) return
        binder.notifySuccess(msg)
    }
}
