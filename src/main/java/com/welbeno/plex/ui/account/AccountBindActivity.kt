/*
 * Hosts the account-binding flow in a single activity. createIntent packs the type, the
 * other-verified flag and an optional email into extras, and onCreate reads them back to choose
 * and configure the fragment that goes into R.id.frame. Type 1 shows BindPhoneFragment; type 3 and
 * every other value show BindEmailFragment, with type 3 also retitling the toolbar and forcing
 * phoneVerified to true. The extra keys are string literals repeated in both methods, so a rename
 * must change both places.
 */
package com.welbeno.plex.ui.account

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import com.welbeno.plex.R
import app.ui.base.BaseActivity
import com.welbeno.plex.databinding.ActivityAccountBindBinding

class AccountBindActivity: BaseActivity<ActivityAccountBindBinding>(AccountBindInflater) {

    /**
     * Passed to the BaseActivity constructor as the function that builds this activity's view
     * binding.
     */
    object AccountBindInflater : (LayoutInflater) -> ActivityAccountBindBinding {
        override fun invoke(inflate: LayoutInflater): ActivityAccountBindBinding {
            return ActivityAccountBindBinding.inflate(inflate)
        }
    }

    companion object IntentFactory {

        const val DEFAULT_TYPE = 0

        /**
         * The email extra is written only when email is non-null, and the before-set-password
         * extra is always false from this factory.
         */
        fun createIntent(context: Context, type: Int, otherVerified: Boolean, email: String? = null): Intent {
            return Intent(context, AccountBindActivity::class.java)
                .apply {
                    putExtra("extra-type", type)
                    putExtra("extra-other-verified", otherVerified)
                    email?.let { putExtra("extra-email", email) }
                    putExtra("extra-before-set-password", false)
                }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbar(binding.includeToolbar.toolbar)

        // createIntent always writes false, so this flag becomes visible only when an intent built
        // some other way sets the extra to true.
        binding.tvSetPasswordFlag.visibility = if (intent.getBooleanExtra("extra-before-set-password", false))
            View.VISIBLE
        else
            View.GONE

        val type = intent.getIntExtra("extra-type", DEFAULT_TYPE)
        // A missing email becomes "", so each fragment below always receives a non-null string.
        val email = intent.getStringExtra("extra-email") ?: ""

        if (type == 3) {
            binding.includeToolbar.toolbar.setTitle(R.string.verify_email)
        }

        val otherVerified = intent.getBooleanExtra("extra-other-verified", false)
        // For example, type 3 with otherVerified false still passes phoneVerified true, while type
        // 0 with the same input passes false.
        var anyFragment: Fragment = when (type) {
            1 -> {
                BindPhoneFragment().apply {
                    arguments = Bundle().apply {
                        putString("email", email)
                        putBoolean("emailVerified", otherVerified)
                    }
                }
            }
            3 -> {
                BindEmailFragment().apply {
                    arguments = Bundle().apply {
                        putString("email", email)
                        putBoolean("phoneVerified", true)
                    }
                }
            }
            else -> {
                BindEmailFragment().apply {
                    arguments = Bundle().apply {
                        putString("email", email)
                        putBoolean("phoneVerified", otherVerified)
                    }
                }
            }
        }


        supportFragmentManager.commit {
            replace(R.id.frame, anyFragment)
        }
    }

}
