package app.model.async

import com.evnozo.core.app.model.base.ModelBinder
import com.evnozo.core.repository.entity.InvitationAvailable

/**
 * Forwards the repository's invitation check result to the binder unchanged.
 */
class InvitationCheckContinuation(
    private val model: InvitationModel,
) {
    suspend operator fun invoke(binder: ModelBinder<InvitationAvailable>) {
        val result = model.repo.checkInvitation()
        binder.dispatch(result)
    }
}

/** The account screen's check whether an invitation code may still be entered. */
fun InvitationModel.check(callback: ModelBinder<InvitationAvailable>.() -> Unit) =
    newBinder(callback, true) { binder -> InvitationCheckContinuation(this@check)(binder) }
