/*
 * Provides the main screen's upgrade actions: an alert whose first button opens the subscription
 * screen, and a call that opens the app's store page, which rating reuses. MainAction's companion
 * forwards to UpgradeCallback's, so both names end in the same code. @JvmStatic lets Java callers
 * reach these members without going through Companion.
 */
package app.main.action

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import com.welbeno.plex.R
import com.welbeno.plex.ui.dialog.CommonDialog
import com.welbeno.plex.ui.dialog.CommonDialog.Companion.setMessage
import com.welbeno.plex.ui.main.MainFragment

/**
 * The main screen's purchase, rating and store-page actions (the Kotlin side calls it MainAction).
 */
/** The name the Kotlin tasks use for [UpgradeCallback]. */
interface MainAction {
    companion object {
        fun openStorePage(fragment: Fragment) = UpgradeCallback.openStorePage(fragment)
    }
}

interface UpgradeCallback : MainAction {

    /** The purchase alert: [title] and [message], "to purchase" opens the plans. */
    object Alerts {
        @JvmStatic fun show(fragment: MainFragment, title: Int, message: Int) {
            val dialog = CommonDialog(fragment.requireActivity())
            dialog.setTitleText(title) // Dialog.setTitle(int), a member, would win over the extension
            dialog.setMessage(message)
            dialog.setFirstButton(R.string.alert_button_to_purchase) { fragment.openSubscription() }
            dialog.setSecondButton(R.string.dialog_cancel, CommonDialog.emptyAction)
            dialog.show()
        }
    }

    companion object {
        /** Rating is done on the store page. */
        @JvmStatic fun openRating(fragment: Fragment) = openStorePage(fragment)

        /** The app's page in the store app, or on the store's web site without one. */
        @JvmStatic fun openStorePage(fragment: Fragment) {
            // The package name serves as the listing id in both URIs.
            val id = fragment.requireContext().packageName
            try {
                fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$id")))
            } catch (e: ActivityNotFoundException) {
                fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$id")))
            }
        }
    }
}
