/*
 * Runs the about screen: it shows the app name with the version name and build number, opens the
 * privacy terms page, and starts an update check through ManagerViewModel when tapped. onResult
 * intercepts status -3 to show a no-network message and passes every other status to the base
 * class.
 */
package com.welbeno.plex.ui.about

import android.content.Intent
import android.os.Bundle
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.about.update.CheckForUpdateConfigurer
import app.model.async.ManagerViewModel
import app.model.async.upgradeCheck
import com.evnozo.core.repository.common.Resource
import app.ui.base.BaseActivity
import util.DialogUtils
import com.welbeno.plex.R
import com.welbeno.plex.databinding.ActivityUsBinding

class UsActivity : BaseActivity<ActivityUsBinding>(ActivityUsBinding::inflate) {
    companion object {
        @JvmField
        val DEFAULT_INT: Int = 0
    }

    /**
     * NONE skips locking; this lazy is only read from the check button's click handler.
     */
    private val viewModelLazy: ManagerViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<ManagerViewModel>()
    }

    override fun onResult(it: Resource<*>) {
        when (it.status) {
            // -3: no network available
            -3 -> DialogUtils.showMessage(R.string.check_for_update_no_network, this)
            else -> super.onResult(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val toolbar = binding.includeToolbar.toolbar
        setupToolbar(toolbar)

        binding.tvPrivacyTerms.clicks {
            startActivity(Intent(this@UsActivity, PrivacyTermsActivity::class.java))
        }
        // For example, name App, version name 1.2 and build number 34 display as "App v1.2(34)".
        binding.tvVersion.text = resources.getString(
            R.string.app_name
        ) + " v" + appBuildFlags.versionName() + "(" + appBuildFlags.buildNumber() + ")"

        binding.btnCheck.clicks {
            // Each tap calls upgradeCheck again with the product, the numeric version code and a
            // configurer bound to this activity.
            viewModelLazy.upgradeCheck(
                appBuildFlags.product,
                appBuildFlags.versionCode(),
                CheckForUpdateConfigurer(this@UsActivity),
            )
        }
    }
}
