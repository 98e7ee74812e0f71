/*
 * Wraps saving a chosen address as a no-argument action bound to one dialog and one url.
 */
package app.ui.listeners

import com.welbeno.plex.ui.setting.NetworkSettingDialogFragment
import com.welbeno.plex.ui.setting.SettingActivity

/** Saves the checked address as the alternate (and active) API domain; the dialog's host is the SettingActivity. */
class NetworkSettingDialogSaveAction(val fragment: NetworkSettingDialogFragment, val url: String) : () -> Unit {
    override fun invoke() = (fragment.requireActivity() as SettingActivity).setAlternateDomain(url)
}
