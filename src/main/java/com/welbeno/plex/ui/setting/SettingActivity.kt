/*
 * Builds the settings screen by reading each shown preference from viewModel.settings() into a
 * switch or text view in onCreate, and writing it back whenever a switch is toggled. The port and
 * app-mode buttons wait for a result from a dialog or another screen, then save it and call
 * notifyModified. setAlternateDomain keeps the active domain, the stored alternate domain and the
 * summary label in step; it runs from onCreate and from the network dialog's clear action.
 * onResume sets the app-mode label again each time the screen comes back.
 */
package com.welbeno.plex.ui.setting

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.ui.base.BaseActivity
import com.welbeno.plex.R
import com.welbeno.plex.ui.about.UsActivity
import com.welbeno.plex.ui.dialog.NumberPickerDialog
import app.activity.DebouncedClickHost
import databinding.ActivitySettingBinding
import intents.IntentFactory
import util.toast
import app.result.startActivityForResultAwait

class SettingActivity : BaseActivity<ActivitySettingBinding>(ActivitySettingBinding::inflate) {

    /**
     * The connection is flagged as modified, and the toast shown, only while connected; when
     * disconnected the setting is still saved but nothing is flagged.
     */
    fun notifyModified() {
        if (viewModel.connection().state.isConnected) {
            viewModel.connection().setModified(true)
            toast(R.string.setting_modify_successful, this)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar(bind.includeToolbar.toolbar)

        bind.tvPort.text = viewModel.settings().proxyPort().toString()
        bind.switchKeepNotification.isChecked = viewModel.settings().keepNotification()
        bind.switchKeepNotification.setOnCheckedChangeListener { _, isChecked ->
            viewModel.settings().saveKeepNotification(isChecked)
        }

        bind.switchSplashAnimator.isChecked = viewModel.settings().splashAnimator()
        bind.switchSplashAnimator.setOnCheckedChangeListener { _, isChecked ->
            viewModel.settings().saveSplashAnimator(isChecked)
        }

        bind.switchConnectionAnimator.isChecked = viewModel.settings().connectionAnimator()
        bind.switchConnectionAnimator.setOnCheckedChangeListener { _, isChecked ->
            viewModel.settings().saveConnectionAnimator(isChecked)
        }

        bind.switchBandwidth.isChecked = viewModel.settings().bandwidth()
        bind.switchBandwidth.setOnCheckedChangeListener { _, isChecked ->
            viewModel.settings().saveBandwidth(isChecked)
        }

        bind.switchAdBlock.isChecked = viewModel.settings().adBlock()
        bind.switchAdBlock.setOnCheckedChangeListener { _, isChecked ->
            viewModel.settings().saveAdBlock(isChecked)
        }

        bind.switchMaliciousBlock.isChecked = viewModel.settings().maliciousBlock()
        bind.switchMaliciousBlock.setOnCheckedChangeListener { _, isChecked ->
            viewModel.settings().saveMaliciousBlock(isChecked)
        }

        // Passing the stored value back in also saves it again as the active domain when it is
        // non-empty, and fills the summary label.
        setAlternateDomain(viewModel.settings().alternateDomain())


        // The handler waits on dialog.saveJob before anything is saved, so the port is written and
        // notifyModified runs only after the dialog yields a value.
        bind.btnPort.clicks {
            lytViewModel.analytics().logEvent(null, "modify_port")
            val dialog = NumberPickerDialog(this@SettingActivity).apply {
                selectedPort = this@SettingActivity.bind.tvPort.text.toString().toInt()
            }
            dialog.show()
            val newPort = dialog.saveJob.await()
            viewModel.settings().saveProxyPort(newPort)
            bind.tvPort.text = newPort.toString()
            notifyModified()
        }

        bind.btnUs.clicks {
            startActivity(Intent(this@SettingActivity, UsActivity::class.java))
        }

        bind.btnNet.clicks {
            NetworkSettingDialogFragment().show(supportFragmentManager, "NetworkSettingDialogFragment")
        }

        bind.btnAppMode.clicks {
            lytViewModel.analytics().logEvent(null, "modify_app_mode")
            val intent = IntentFactory.createIntent(this@SettingActivity, AppManagerActivity::class.java, arrayOf())
            // Only RESULT_OK counts as a change; the app-mode label itself is refreshed by
            // onResume when this screen returns.
            startActivityForResultAwait(intent).also {
                if (it.resultCode == Activity.RESULT_OK) {
                    notifyModified()
                }
            }
        }
    }


    /**
     * A non-empty domain becomes both the active and the alternate domain. An empty one clears the
     * alternate, and clears the active domain only if it equals the current alternate: with active
     * X and alternate X, both end up empty, while an active Y is kept. The check must run before
     * the save below, or it would compare against the value already cleared.
     */
    fun setAlternateDomain(domain: String) {
        if (domain.isNotEmpty()) {
            viewModel.settings().saveActiveDomain(domain)
        } else if (viewModel.settings().activeDomain() == viewModel.settings().alternateDomain()) {
            // The alternate domain is being cleared while it is still the active one
            viewModel.settings().saveActiveDomain("")
        }
        viewModel.settings().saveAlternateDomain(domain)
        // An empty domain shows the default summary string instead of a blank label.
        if (domain.isEmpty()) {
            bind.tvNet.setText(R.string.setting_alternate_address_summary)
        } else {
            bind.tvNet.text = domain
        }
    }


    override fun onResume() {
        super.onResume()
        // A disabled proxy shows "off" whatever the bypass flag is; an enabled proxy shows the
        // bypass label if bypass is set, and "on" otherwise.
        val enable = if (!viewModel.settings().appProxyEnabled())
            R.string.off
        else
            if (viewModel.settings().appProxyBypass())
                R.string.setting_proxy_app_bypass
            else
                R.string.on

        bind.tvAppMode.text = getString(enable)
    }


    companion object {
        const val REQUEST_NONE = 0
    }
}
