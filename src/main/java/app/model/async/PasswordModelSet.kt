/*
 * Sets the password with a code for the current user and, once the repository accepts it,
 * publishes the user marked as having a password. A failure before that point ends the call with
 * its error, while after acceptance success is reported whether or not the user can be loaded.
 */
package app.model.async

import com.evnozo.core.app.model.base.ModelBinder
import event.EventPublisherHolder
import event.UserEvent

suspend fun PasswordModelSet(model: PasswordModel, binder: ModelBinder<Unit>, code: String) {
    val currentUser = model.userRepo.fetchCurrentUser()
    // A failed check is passed on as a Unit-typed error with no data, and the code is never sent.
    if (currentUser.code != 0) {
        binder.notifyResult(currentUser.toError<Unit>(null))
        return
    }

    val setResult = model.repo.sendCode(code)
    if (setResult.code != 0) {
        binder.notifyResult(setResult)
        return
    }

    // If the server's user loads, it is marked as having a password, published (when there is one) and
    // success is reported.
    val localResult = model.userRepo.fetchUser()
    if (localResult.code == 0) {
        val user = localResult.data?.copy(hasPassword = true)
        if (user != null) EventPublisherHolder.getPublisher().bus.publish(UserEvent("update", user))
        binder.notifySuccess(Unit)
        return
    }

    val refreshResult = model.userRepo.refreshUser()
    if (refreshResult.code == 0) {
        val updated = refreshResult.data!!.copy(hasPassword = true)
        EventPublisherHolder.getPublisher().bus.publish(UserEvent("update", updated))
    }
    // A failed refresh only skips the event, because the password is already set.
    binder.notifySuccess(Unit)
}
