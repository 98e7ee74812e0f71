/*
 * Hosts the password reset flow in R.id.frame, starting with the email form, with the included
 * toolbar as the action bar.
 */
package com.welbeno.plex.ui.password

import android.os.Bundle
import android.view.LayoutInflater
import app.ui.base.BaseActivity
import com.welbeno.plex.R
import com.welbeno.plex.databinding.ActivityResetPasswordBinding

class ResetPasswordActivity : BaseActivity<ActivityResetPasswordBinding>(ResetPasswordBindingInflater) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The first form is added on a first create only: a recreated screen gets its forms back.
        val fragment = ResetPasswordByEmailFragment()
        setSupportActionBar(binding.includeToolbar.toolbar)
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().apply {
            add(R.id.frame, fragment)
            commit()
        }
    }

    private object ResetPasswordBindingInflater : (LayoutInflater) -> ActivityResetPasswordBinding {
        override fun invoke(inflater: LayoutInflater): ActivityResetPasswordBinding {
            return ActivityResetPasswordBinding.inflate(inflater)
        }
    }
}
