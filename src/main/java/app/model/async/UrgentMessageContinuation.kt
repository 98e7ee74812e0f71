package app.model.async

import com.evnozo.core.app.model.base.ModelBinder
import com.evnozo.core.repository.entity.UrgentMessage

class UrgentMessageContinuation(
    private val model: ProfileViewModel,
) {
    suspend operator fun invoke(binder: ModelBinder<UrgentMessage>) {
        val result = model.repo.fetchUrgentMessage()
        val msg = result.data ?: return
        // Only shows a message that is switched on and has non-empty content.
        if (!msg.switch || msg.content.isEmpty()) return
        // Skips a message already shown (the last one shown is kept by its createdAt).
        if (model.app.routeRules.lastUrgent == msg.createdAt) return
        binder.notifySuccess(msg)
    }
}
