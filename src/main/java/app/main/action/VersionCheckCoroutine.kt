/*
 * After the given deferred completes, shows an upgrade dialog inside launchOnUi, filled with the
 * release notes and the force flag from the upgrade info. Confirming opens the store page on
 * Google Play builds. Other builds open the website's Android download page in a browser, with the
 * app language added as the lang query value.
 */
package app.main.action

import app.config.AppBuildFlags
import app.logging.Logger2
import commonutil.BrowserUtils
import com.evnozo.core.repository.entity.UpgradeInfo
import com.welbeno.plex.ui.dialog.UpgradeDialog
import com.welbeno.plex.ui.main.MainFragment
import kotlinx.coroutines.Deferred
import com.welbeno.plex.ui.main.force
import com.welbeno.plex.ui.main.getWebsiteUrl
import com.welbeno.plex.ui.main.language
import com.welbeno.plex.ui.main.launchOnUi
import com.welbeno.plex.ui.main.onConfirm
import com.welbeno.plex.ui.main.releaseNotes

suspend fun versionCheckCoroutine(scope: Deferred<*>, context: MainFragment, info: UpgradeInfo, unit: MainAction) {
    scope.await()

    context.lifecycleScope.launchOnUi {
        Logger2.withTag("MainAction").debug("UpgradeDialog show")
        // requireContext throws if the fragment is no longer attached by the time this UI block
        // runs.
        val dialog = UpgradeDialog(context.requireContext()).apply {
            message = info.packageInfo.releaseNotes
            force = info.force
            onConfirm = {
                val flag = context.dependencyScope as AppBuildFlags
                if (AppBuildFlags.isGooglePlayBuild) {
                    MainAction.Companion.openStorePage(context)
                } else {
                    // The URL is the stored website URL plus /android/download?lang= and the
                    // current language, so a language of en ends the URL with lang=en.
                    BrowserUtils.openUrl(
                        context.requireActivity(),
                        context.component.preferences().getWebsiteUrl() + "/android/download?lang=" + context.dependencyScope.language(),
                    )
                }
            }
        }
        dialog.show()
    }
}
