/*
 * Callbacks for the account screens, each a function object holding the screen it acts on. Two of
 * them toggle views of AccountActivity, and two forward loading and errors to a dialog or host.
 * The other four move a bind or change form to its code-entry fragment once the code was sent. The
 * typealiases give the same classes further names, so either name builds the same object.
 */
package com.welbeno.plex.ui.account

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import app.ui.base.PlexWrapper
import com.evnozo.core.repository.common.Resource
import com.evnozo.core.repository.entity.InvitationAvailable
import com.evnozo.core.repository.entity.UserInfo
import com.welbeno.plex.R
import com.welbeno.plex.ui.dialog.ProgressDialog

// The account screens' small callbacks that the tree names but does not hold.

/** The account screen reads the entity's `emailVerify` under this name. */
val UserInfo.emailVerified: Boolean get() = emailVerify

/** The invitation check's loading state: the overview's progress view (either way of calling it). */
class LoadingVisibilityHandler(private val activity: AccountActivity, private val isMigrate: Boolean) : (Boolean) -> Unit {
    override fun invoke(loading: Boolean) {
        activity.bind.progress.visibility = if (loading) View.VISIBLE else View.GONE
    }
}

/** Shows the invitation-code row when the server allows entering one. */
class InvitationStateObserver(private val activity: AccountActivity) : (InvitationAvailable) -> Unit {
    override fun invoke(state: InvitationAvailable) {
        // display false hides the row with GONE, taking it out of the layout rather than leaving a
        // blank space.
        activity.bind.constrainInvitationCode.visibility = if (state.display) View.VISIBLE else View.GONE
    }
}

/** A code request's loading state on the fragment's progress dialog. */
class LoadingHandler(private val dialog: ProgressDialog) : (Boolean) -> Unit {
    override fun invoke(loading: Boolean) = dialog.setLoading(loading)
}
/**
 * Aliases only: LoadingCallback, ModificationLoadingCallback and LoadingHandler are one class.
 */
typealias LoadingCallback = LoadingHandler
typealias ModificationLoadingCallback = LoadingHandler

/** A failed code request goes to the screen's common error handling. */
class ResultHandler(private val host: PlexWrapper) : (Resource<*>) -> Unit {
    override fun invoke(resource: Resource<*>) = host.handleError(resource)
}
typealias ResultCallback = ResultHandler
typealias ModificationResultCallback = ResultHandler

/** The code was sent: the form gives way to the code screen for [account] ("+CC phone" or e-mail; mode true = e-mail). */
private fun Fragment.openVerify(next: Fragment, account: String, emailMode: Boolean) {
    // Arguments go on the new fragment before the commit, while it is still unattached.
    next.arguments = Bundle().apply {
        putString("account", account)
        putBoolean("mode", emailMode)
    }
    // replace removes whatever fragment sits in R.id.frame, the calling form included, and commit
    // schedules the swap rather than running it at once.
    parentFragmentManager.commit { replace(R.id.frame, next) }
}

/**
 * Trims both fields and drops one leading plus from the area code before adding its own, so an
 * area code of "+1" or "1" with the phone " 5550100 " both give "+1 5550100".
 */
private fun phoneAccount(areaCode: View, phone: View) =
    "+" + (areaCode as android.widget.EditText).text.toString().trim().removePrefix("+") + " " +
        (phone as android.widget.EditText).text.toString().trim()

/**
 * The emitted value is ignored; only its arrival matters, and the account is read from the form's
 * field as it stands at that moment.
 */
class ObserveCallback(private val fragment: BindEmailFragment) : (Any?) -> Unit {
    override fun invoke(sent: Any?) = fragment.openVerify(
        BindVerifyAuthCodeFragment(), fragment.bind.editText.text.toString().trim(), true)
}

class ModelObserver(private val fragment: BindPhoneFragment) : (Any?) -> Unit {
    override fun invoke(sent: Any?) = fragment.openVerify(
        BindVerifyAuthCodeFragment(), phoneAccount(fragment.bind.etAreaCode, fragment.bind.editText), false)
}

class SuccessHandler(private val fragment: EmailModificationFragment) : (Any?) -> Unit {
    override fun invoke(sent: Any?) = fragment.openVerify(
        ModificationVerifyAuthCodeFragment(), fragment.bind.editText.text.toString().trim(), true)
}

class PhoneModificationObserver(private val fragment: PhoneModificationFragment) : (Any?) -> Unit {
    override fun invoke(sent: Any?) = fragment.openVerify(
        ModificationVerifyAuthCodeFragment(), phoneAccount(fragment.bind.etAreaCode, fragment.bind.editText), false)
}
