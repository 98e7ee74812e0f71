/*
 * Shows one of two modification screens, chosen by the EXTRA_TYPE integer. A value of 1 sets the
 * phone-modification title and shows PhoneModificationFragment. Any other value, including a
 * missing extra that falls back to DEFAULT_TYPE 0, sets the email title and shows
 * EmailModificationFragment. The chosen fragment then replaces whatever is in R.id.frame.
 */
package com.welbeno.plex.ui.account

import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.commit
import com.welbeno.plex.R
import app.ui.base.BaseActivity
import com.welbeno.plex.databinding.ActivityAccountModificationBinding

class AccountModificationActivity : BaseActivity<ActivityAccountModificationBinding>(AccountModificationInflater) {

    object AccountModificationInflater: (LayoutInflater) -> ActivityAccountModificationBinding {
        override fun invoke(inflater: LayoutInflater): ActivityAccountModificationBinding {
            return ActivityAccountModificationBinding.inflate(inflater)
        }
    }

    companion object {

        /**
         * This holds the same key string that AccountBindActivity uses for its type extra, but it
         * is declared separately here.
         */
        const val EXTRA_TYPE = "extra-type"
        const val DEFAULT_TYPE = 0

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbar(binding.includeToolbar.toolbar)

        val type = intent.getIntExtra(EXTRA_TYPE, DEFAULT_TYPE)
        // Each branch sets the toolbar title as a side effect and then yields the fragment to
        // show.
        val fragment = when (type) {
            1 -> {
                binding.includeToolbar.toolbar.setTitle(R.string.title_phone_modification)
                PhoneModificationFragment()
            }
            else -> {
                binding.includeToolbar.toolbar.setTitle(R.string.title_email_modification)
                EmailModificationFragment()
            }
        }

        supportFragmentManager.commit { replace(R.id.frame, fragment) }
    }

}
