/*
 * Clears the stored alternate domain by calling SettingActivity.setAlternateDomain with an empty
 * string.
 */
package com.welbeno.plex.ui.setting

class NetworkSettingClearDomainAction(
    val fragment: NetworkSettingDialogFragment,
) : (() -> Unit) {
    override fun invoke() = with(fragment) {
        (requireActivity() as SettingActivity).setAlternateDomain("")
    }
}
