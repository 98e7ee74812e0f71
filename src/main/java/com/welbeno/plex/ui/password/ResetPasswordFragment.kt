/*
 * Collects a new password twice and submits it together with the account and token taken from the
 * fragment arguments. Each button click first runs validation, and only then does a ModelBinder
 * pair ResetPasswordResultHandler with a binder that runs ResetPasswordContinuation through the
 * AppRepoHolder view model.
 */
package com.welbeno.plex.ui.password

import android.app.Activity
import android.os.Bundle
import android.view.View
import org.koin.androidx.viewmodel.ext.android.getViewModel
import com.evnozo.core.app.model.base.ModelBinder
import com.welbeno.plex.R
import com.welbeno.plex.ui.base.PlexFragment
import binding.FragmentResetPasswordBinding
import util.showError
import handler.ResetPasswordResultHandler
import widget.text
import app.model.async.AppRepoHolder
import app.model.async.newBinder
import app.model.async.ResetPasswordContinuation

class ResetPasswordFragment : PlexFragment<FragmentResetPasswordBinding>(FragmentResetPasswordBinding::inflate) {
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<AppRepoHolder>()
    }
    /**
     * When true, the button skips validation and closes the host activity with RESULT_OK; it is a
     * public field, so it can be set from outside this class.
     */
    @JvmField var finished = false
    /**
     * Missing arguments or a missing key both yield an empty string, so the continuation receives
     * "" rather than null.
     */
    private val token by lazy {
        arguments?.getString("token", "") ?: ""
    }
    private val account by lazy {
        arguments?.getString("account", "") ?: ""
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        /**
         * Click to return or to reset password
         */
        onClick(bind.btnEnsure) {
            if (finished) {
                activity?.setResult(Activity.RESULT_OK)
                activity?.finish()
                return@onClick
            }

            val password = bind.etPwd.text()
            if (password.isEmpty()) {
                showError(R.string.alert_password_empty)
                return@onClick
            }

            // Only the confirmation field is trimmed here, and the comparison below is exact
            // string equality.
            val checkPassword = bind.etCheckPwd.text.toString().trim()
            if (password != checkPassword) {
                showError(R.string.password_differ)
                return@onClick
            }

            // Validated input reaches the continuation only here, with the account, password and
            // token captured at click time.
            ModelBinder<Unit>(
                ResetPasswordResultHandler(this@ResetPasswordFragment),
                { viewModel.newBinder(this, true) { ResetPasswordContinuation(account, viewModel, password, token).run(it) } }
            )
        }
    }
}
