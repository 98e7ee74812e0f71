package app.model.async

import com.evnozo.core.app.model.base.ModelBinder

/**
 * Forwards the repository's invitation check result to the binder unchanged.
 */
class InvitationCheckContinuation(
    private val model: InvitationModel,
) {
    suspend operator fun invoke(binder: ModelBinder) {
        val result = model.repo.checkInvitation()
        binder.dispatch(result)
    }
}
