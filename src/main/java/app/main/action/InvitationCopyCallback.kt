/*
 * Handles the yes/no answer from an invitation prompt. On yes, Google Play builds copy the
 * invitation code to the clipboard and show a toast, and other builds pass a share action to the
 * fragment's redirect handler. On no, the fragment is redirected to the reward rules opener
 * instead.
 */
package app.main.action

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import app.config.AppBuildFlags
import util.DialogUtils
import com.welbeno.plex.R
import com.welbeno.plex.ui.main.MainFragment

/**
 * Implements the Boolean-to-Unit function type so an instance can be passed anywhere a
 * confirm/decline callback is expected.
 */
class InvitationCopyCallback(private val context: MainFragment, private val invitationCode: String): (Boolean) -> Unit {
    override fun invoke(confirmed: Boolean) {
        if (confirmed) {
            val v = context.dependencyScope as AppBuildFlags
            if (AppBuildFlags.isGooglePlayBuild) {
                val clipboard =
                    context.requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(
                    ClipData.newPlainText(
                        "InvitationCode",
                        invitationCode
                    )
                )
                DialogUtils.toast(context, R.string.copy_successful)
            } else {
                context.redirectHandler(
                    ShareInviteAction(
                        context,
                        invitationCode
                    )
                )
            }
        } else context.redirectHandler(RewardRulesOpener(context))
    }
}
