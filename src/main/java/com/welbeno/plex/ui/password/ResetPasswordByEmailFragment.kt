/*
 * Lets the user request a password-reset code by email. The send button trims and checks the
 * entered address, then passes it to AuthCodeModel.sendEmailCode along with binderInitializer,
 * which wires up the progress, error and sent handlers. The switch link puts the phone-based form
 * in the same container instead.
 */
package com.welbeno.plex.ui.password

import android.os.Bundle
import android.view.View
import org.koin.androidx.viewmodel.ext.android.getViewModel
import com.evnozo.core.app.model.base.ModelBinder
import com.welbeno.plex.R
import com.welbeno.plex.databinding.FragmentResetPasswordByEmailBinding
import com.welbeno.plex.ui.base.PlexFragment
import util.showMessage
import java.util.regex.Pattern
import app.model.async.AuthCodeModel
import app.model.async.sendEmailCode

class ResetPasswordByEmailFragment : PlexFragment<FragmentResetPasswordByEmailBinding>(
    FragmentResetPasswordByEmailBinding::inflate
) {
    /**
     * The view model is created on first access without synchronization, so it should only be read
     * from the main thread, as the click handler does.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) { getViewModel<AuthCodeModel>() }
    /**
     * Each time the binder applies this lambda, it builds new handler objects tied to this
     * fragment and its progressDialog.
     */
    private val binderInitializer: ModelBinder<String>.() -> Unit = {
        onLoading = PasswordProgressReference(progressDialog)::invoke
        onResult = ResetByEmailConsumeErrorReference(this@ResetPasswordByEmailFragment)::invoke
        observe(this@ResetPasswordByEmailFragment, ResetByEmailSentCallback(this@ResetPasswordByEmailFragment))
    }

    companion object {
        const val defaultFlag = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tvSwitch = binding.tvSwitch
        tvSwitch.launchOnDebouncedClick {
            val transaction = parentFragmentManager.beginTransaction()
            // replace removes this fragment from R.id.frame, and no back-stack entry is added, so
            // Back does not return to the email form.
            transaction.replace(R.id.frame, ResetPasswordByPhoneFragment())
            transaction.commit()
        }
        val btnSend = binding.btnSend
        btnSend.launchOnDebouncedClick {
            // Trimming makes input of only spaces count as empty, and surrounding spaces never
            // reach the pattern or the request.
            val email = binding.editText.text.toString().trim()
            if (email.isEmpty()) {
                showMessage(R.string.alert_email_empty)
            } else {
                // Email address format check
                val pattern =
                    Pattern.compile("^[a-zA-Z0-9.!#\$%&'*+/=?^_`{|}~-]+@[a-zA-Z0-9](?:[a-zA-Z0-9-]{0,61}[a-zA-Z0-9])?(?:\\.[a-zA-Z0-9](?:[a-zA-Z0-9-]{0,61}[a-zA-Z0-9])?)*\$")
                if (!pattern.matcher(email).matches()) {
                    showMessage(R.string.alert_invalid_email)
                } else {
                    // This runs only for non-empty addresses that match the pattern.
                    viewModel.sendEmailCode(email, "password_reset", binderInitializer)
                }
            }
        }
    }
}
