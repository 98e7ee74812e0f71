/*
 * Form for changing the account password. On a debounced click it reads the current, new and
 * confirmation fields and checks them in a fixed order. The first failing check shows its toast
 * and moves focus to the matching field. Only when every check passes does it call modifyPassword
 * on the AppRepoHolder view model, with a ModifyPasswordBinderAction bound to this activity.
 */
package com.welbeno.plex.ui.password

import app.activity.DebouncedClickHost
import android.os.Bundle
import android.view.LayoutInflater
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.ui.base.BaseActivity
import com.welbeno.plex.R
import com.welbeno.plex.databinding.ActivityModifyPasswordBinding
import util.toast
import app.model.async.AppRepoHolder
import app.model.async.modifyPassword
import password.ModifyPasswordBinderAction
import widget.text

class ModifyPasswordActivity : BaseActivity<ActivityModifyPasswordBinding>(ModifyPasswordBindingInflater) {

    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<AppRepoHolder>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(binding.includeToolbar.toolbar)
        // Debounced, so rapid repeated taps do not submit the same change twice.
        binding.btnEnsure.setDebouncedClickListener {
            val pwd = binding.etPwd.text()
            val newPwd = binding.etNewPwd.text()
            val r_newPwd = binding.etCheckNewPwd.text()

            // The first matching branch wins. Example: current "a", new "", confirm "" stops at
            // the empty check. New "b" with confirm "c" stops at the mismatch. "a", "a", "a" stops
            // at unchanged. An empty confirmation is caught only by the mismatch check.
            when {
                pwd.isEmpty() -> {
                    toast(R.string.alert_password_empty, this@ModifyPasswordActivity)
                    binding.etPwd.requestFocus()
                }
                newPwd.isEmpty() -> {
                    toast(R.string.alert_password_empty, this@ModifyPasswordActivity)
                    binding.etNewPwd.requestFocus()
                }
                newPwd != r_newPwd -> {
                    toast(R.string.password_differ, this@ModifyPasswordActivity)
                    binding.etCheckNewPwd.requestFocus()
                }
                pwd == newPwd -> {
                    toast(R.string.password_has_not_been_changed, this@ModifyPasswordActivity)
                    binding.etNewPwd.requestFocus()
                }
                else -> {
                    // r_newPwd equals newPwd here, since the mismatch branch came first.
                    viewModel.modifyPassword(
                        ModifyPasswordBinderAction(this@ModifyPasswordActivity),
                        pwd,
                        r_newPwd
                    )
                }
            }

        }
    }

    private object ModifyPasswordBindingInflater : (LayoutInflater) -> ActivityModifyPasswordBinding {
        override fun invoke(inflater: LayoutInflater): ActivityModifyPasswordBinding {
            return ActivityModifyPasswordBinding.inflate(inflater)
        }
    }

    companion object {
        private const val DEFAULT_INDEX = 0
    }

}
