/*
 * Edits the alternative server address kept in services.settings, prefilling the field with the
 * stored value. On save, an empty field resets the servers under the repository lock. Otherwise,
 * all whitespace is stripped and the result is checked against URL_PATTERN. A match is passed with
 * the build flags to viewModel.checkVersion, and NetworkSettingCheckVersionAction gets the cleaned
 * URL to handle the result. A failed match only shows an error dialog.
 */
package com.welbeno.plex.ui.setting

import android.os.Bundle
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.ui.base.BaseActivity
import com.evnozo.core.repository.DomainProvider
import com.welbeno.plex.R
import app.config.AppBuildFlags
import databinding.ActivityNetworkSettingBinding
import app.widget.helpers.ClickDispatcher
import java.util.regex.Pattern
import app.ui.listeners.NetworkSettingCheckVersionAction
import org.koin.android.ext.android.inject
import util.DialogUtils
import app.model.async.ServerViewModel
import com.welbeno.plex.ui.channel.buildFlags

class NetworkSettingActivity: BaseActivity<ActivityNetworkSettingBinding>(ActivityNetworkSettingBinding::inflate) {
    val viewModel: ServerViewModel by lazy(LazyThreadSafetyMode.NONE) { getViewModel<ServerViewModel>() }
    val repository: DomainProvider by inject()

    val URL_PATTERN: Pattern = java.util.regex.Pattern.compile("^(http)[s]?(://)[A-Za-z0-9.-]+$")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar(binding.includeToolbar.toolbar)
        val alternativeServer = services.settings.alternativeServer
        binding.editText.setText(alternativeServer)
        // Places the cursor after the prefilled text.
        binding.editText.setSelection(alternativeServer.length)
        binding.btnSave.launchOnDebouncedClick {
            val url = binding.editText.text.toString()
            // An empty field resets to the default: the current server is cleared only if it is the
            // alternative server, and the alternative server is cleared either way, both inside
            // runLocked so the pair changes together.
            if (url.isEmpty()) {
                repository.runLocked {
                    if (services.settings.defaultServer == services.settings.alternativeServer) {
                        services.settings.setDefaultServer("")
                    }
                    services.settings.setAlternativeServer("")
                }
                DialogUtils.show(R.string.saved_successfully, this@NetworkSettingActivity)
                finish()
            } else {
                val url1 = url.replace(Regex("\\s*"), "")
                // Because the pattern is anchored, find here accepts only a full match.
                if (URL_PATTERN.matcher(url1).find()) {
                    // Nothing is saved in this branch; the outcome of the version check is left to
                    // the action, which receives the cleaned URL.
                    viewModel.checkVersion(buildFlags.value, AppBuildFlags.flag, url1, NetworkSettingCheckVersionAction(this@NetworkSettingActivity, url1))
                } else {
                    DialogUtils.show(R.string.invalid_alternative_server_url, this@NetworkSettingActivity)
                }
            }
        }
    }
}
