/*
 * Logs out inside a binder: it reads the current user, disconnects a connected VPN and pauses 300
 * ms, clears the session, flags channels for refresh, then sends that user in a "logout" event and
 * as the binder's success.
 */
package app.model.async

import com.evnozo.core.app.model.base.ModelBinder
import event.EventPublisherHolder
import event.UserEvent
import com.evnozo.core.repository.entity.UserInfo
import kotlinx.coroutines.delay

class LogoutContinuation(
    private val model: UserViewModel,
) {

    suspend fun invoke(b: ModelBinder<Any?>) {
        val r = model.repo.fetchCurrentUser()
        // The user is read before logout so the event and the binder still get it; an empty
        // UserInfo is used when the fetch returns none.
        val u = r.data ?: UserInfo()
        if (model.app.serverSettings.state == app.vpn.ConnectionState.CONNECTED) {
            model.app.serverSettings.disconnect()
            delay(300)
        }
        model.repo.logout()
        model.setting.needUpdateChannels = true
        EventPublisherHolder.getPublisher().bus.post(
            UserEvent("logout", u),
        )
        b.notifySuccess(u)
    }
}

/** Logs out: the VPN is disconnected first when connected; the binder gets the user that was logged in. */
fun UserViewModel.logout(callback: (ModelBinder<Any?>) -> Unit) =
    newBinder(callback, true) { binder -> LogoutContinuation(this@logout).invoke(binder) }
