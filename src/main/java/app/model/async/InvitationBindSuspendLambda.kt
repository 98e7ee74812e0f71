package app.model.async

import com.evnozo.core.app.model.base.ModelBinder

internal suspend fun InvitationModel.bind(binder: ModelBinder<String>, invitationCode: String) {
    repo.bindPhone(invitationCode).also {
        if (it.code == 0) {
            // On success the view gets the server message, not the result data.
            binder.notifySuccess(it.message)
        } else {
            // Cast to null data so the failed result can be sent with the binder's payload type.
            binder.notifyResult(it.cast(null))
        }
    }
}

/** Binds the invitation [code] to the account; the binder gets the server's message. */
fun InvitationModel.bindInvitation(code: String, callback: ModelBinder<String>.() -> Unit) =
    newBinder(callback, true) { binder -> bind(binder, code) }
