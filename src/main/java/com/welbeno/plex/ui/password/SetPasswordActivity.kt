/*
 * Screen where the user sets a new password. A debounced confirm button trims both fields, checks
 * that the first is 6 to 20 characters long and equals the confirmation, and only then calls the
 * view model's setPassword with a binder action tied to this activity. Each failed check shows its
 * own message and sends nothing.
 */
package com.welbeno.plex.ui.password

import android.os.Bundle
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.ui.base.BaseActivity
import password.SetPasswordBinderAction
import app.activity.DebouncedClickHost
import com.welbeno.plex.R
import com.welbeno.plex.databinding.ActivitySetPasswordBinding
import util.showMessage
import viewmodel.SetPasswordViewModel
import app.model.async.setPassword

class SetPasswordActivity : BaseActivity<ActivitySetPasswordBinding>(ActivitySetPasswordBinding::inflate) {

    private val viewModel: SetPasswordViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<SetPasswordViewModel>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(binding.includeToolbar.toolbar)
        binding.btnConfirm.setDebouncedClickListener {
            val password = binding.passwordEdit.text.toString().trim()
            // Length is counted after trimming, so "  abc12  " counts as 5 and is refused; lengths
            // 6 and 20 both pass.
            if (password.length in 6..20) {
                val confirm = binding.passwordConfirmEdit.text.toString().trim()
                if (password == confirm) {
                    viewModel.setPassword(password, SetPasswordBinderAction(this@SetPasswordActivity))
                } else {
                    showMessage(R.string.set_password_different, this@SetPasswordActivity)
                }
            } else {
                showMessage(R.string.set_password_invalid, this@SetPasswordActivity)
            }
        }
    }

}
