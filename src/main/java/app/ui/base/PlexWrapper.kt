/*
 * Shared behaviour for activity and fragment hosts: ending the session, turning error codes from a
 * Resource into alerts, debounced click helpers, and running an action only once the user is
 * logged in. logout clears the connection and token before asking about the login screen.
 * handleError is also reached through bindViewState and the Java-facing consumeError. mustLogin
 * either runs its callback at once or after a login screen returns RESULT_OK, awaited in
 * lifecycleScope.
 */
package app.ui.base

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.activity.BaseActivity
import app.activity.DebouncedClickHost
import intents.IntentFactory as Intents
import com.evnozo.core.repository.common.Resource
import app.result.ActivityResult
import app.result.launchForResult
import app.result.startActivityForResultAwait
import util.DialogUtils
import com.evnozo.core.repository.entity.UserInfo
import com.welbeno.plex.R
import com.welbeno.plex.ui.dialog.CommonDialog
import com.welbeno.plex.ui.dialog.CommonDialog.Companion.setMessage
import com.welbeno.plex.ui.login.LoginActivity
import event.EventPublisherHolder
import event.UserEvent
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

interface PlexWrapper : DebouncedClickHost {

  fun onSessionExpired()

  /**
   * Connection, token and the logout event are cleared first, so the session ends whether the
   * dialog is confirmed, cancelled or never shown because no activity is found.
   */
  fun logout() {
    component.serverSettings.disconnect()
    component.routeRules.setToken("")
    EventPublisherHolder.publisher.events.post(UserEvent("logout", UserInfo()))
    // Only the confirm button opens the login screen. Hosts that are neither FragmentActivity nor
    // Fragment do nothing here.
    val listener = { ok: Boolean ->
      if (ok) when (this) {
        is FragmentActivity -> {
          startActivity(
            LoginActivity.IntentFactory.createIntent(
              this, requireLogin = true
            )
          )
        }

        is Fragment -> {
          // requireContext throws on a detached fragment, so navigation is skipped unless it is
          // added.
          if (isAdded) {
            startActivity(
              LoginActivity.IntentFactory.createIntent(
                requireContext(), requireLogin = true
              )
            )
          }
        }
      }
    }
    DialogUtils.findActivity(this)?.let { context ->
      val dialog = CommonDialog(context)
      dialog.setMessage(R.string.alert_auth_invalid)
      dialog.setFirstButton(R.string.alert_button_confirm) { listener(true) }
      dialog.setSecondButton(R.string.alert_button_cancel) { listener(false) }
      dialog.show()
    }
  }

  /**
   * handle common error
   */
  fun handleError(it: Resource<*>) {
    val info = it.message
    // -2 goes to onSessionExpired, -6 shows the server-error text with the message, -3 and -5 show
    // fixed resources, -4 shows "empty", -1 and 0 are ignored, and any other code shows the raw
    // message, such as code 7 with message "x" showing "x".
    when (it.code) {
      -2 -> onSessionExpired()
      -6 -> {
        DialogUtils.showAlert(asContext(), asContext().getString(R.string.alert_server_error, info))
      }

      -3 -> DialogUtils.showAlertRes(R.string.alert_unknown_net, asContext())
      -5 -> DialogUtils.showAlertRes(R.string.unknown_error, asContext())

      -4 -> DialogUtils.showAlert(asContext(), "empty")
      -1, 0 -> Unit
      else -> DialogUtils.showAlert(asContext(), it.message)
    }
  }

  override fun bindViewState(resource: Resource<*>) = handleError(resource)

  /** The common error handling, for the Java error refs (`PlexWrapperDefaults.consumeError(host, it)`). */
  object PlexWrapperDefaults {
    // JvmStatic lets Java call this as a static method.
    @JvmStatic fun consumeError(host: PlexWrapper, resource: Resource<*>) = host.handleError(resource)
  }

  /** Debounced (500 ms) click that runs [block] in the host's lifecycle scope. */
  @Suppress("UNCHECKED_CAST")
  fun View.setDebouncedClickListener(block: suspend CoroutineScope.() -> Unit) =
    DebouncedClickHost.DebouncedClickHelpers.setDebouncedClickListener(this@PlexWrapper, this, block as Function2<CoroutineScope, Continuation<Unit>, Any?>)

  /**
   * These three are only aliases of setDebouncedClickListener.
   */
  fun View.tapOnce(block: suspend CoroutineScope.() -> Unit) = setDebouncedClickListener(block)

  fun View.clicks(block: suspend CoroutineScope.() -> Unit) = setDebouncedClickListener(block)

  fun View.launchOnDebouncedClick(block: suspend CoroutineScope.() -> Unit) = setDebouncedClickListener(block)

  /** The same for the Java click tasks (SuspendLambda classes). */
  @Suppress("UNCHECKED_CAST")
  fun View.setOnClick(task: Function2<*, *, *>) =
    DebouncedClickHost.DebouncedClickHelpers.setDebouncedClickListener(this@PlexWrapper, this, task as Function2<CoroutineScope, Continuation<Unit>, Any?>)

  /**
   * Same as setOnClick, with the view passed as an argument.
   */
  fun launchAway(view: View, action: Function2<*, *, *>) = view.setOnClick(action)

  fun mustLogin(callback: () -> Unit) {
    // Already logged in: the callback runs synchronously with no coroutine.
    if (component.isSecure()) {
      callback()
    } else {
      // The label lets the else branch below leave the coroutine without running the callback.
      lifecycleScope.launch(EmptyCoroutineContext) launchWithContext@{
        val result = when (val plex = this@PlexWrapper) {
          is BaseActivity -> {
            val intent = Intents.buildIntent(plex, LoginActivity::class.java, arrayOf())
            plex.startActivityForResultAwait(intent)
          }

          is Fragment -> {
            // A detached fragment or finishing activity gets ActivityResult.NONE instead of
            // opening the login screen.
            if (plex.isAdded && plex.activity?.isFinishing == false)
              plex.launchForResult(Intents.buildIntent(plex.requireActivity(), LoginActivity::class.java, arrayOf()))
            else ActivityResult.NONE
          }

          else -> return@launchWithContext
        }
        // The callback runs only when login reports RESULT_OK; any other result drops it.
        if (result.resultCode == Activity.RESULT_OK) {
          callback()
        }
      }
    }
  }
}
