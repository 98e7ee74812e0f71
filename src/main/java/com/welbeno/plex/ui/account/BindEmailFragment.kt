/*
 * Lets the user enter an email and request binding it through AuthCodeModel. The arguments supply
 * a prefilled email and a flag saying whether the phone is already verified. When it is not
 * verified, a switch link replaces this fragment in the parent's R.id.frame with
 * BindPhoneFragment. The send button checks the input for emptiness, then against an address
 * pattern, and only after both checks calls mostSimpleBindEmail with binderSetup.
 */
package com.welbeno.plex.ui.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider
import org.koin.androidx.viewmodel.ext.android.getViewModel
import util.showMessage
import widget.text as textOf
import com.welbeno.plex.R
import app.model.async.AuthCodeModel
import app.model.async.mostSimpleBindEmail
import com.evnozo.core.app.model.base.ModelBinder
import com.welbeno.plex.databinding.FragmentBindEmailBinding
import com.welbeno.plex.ui.base.PlexFragment
import java.util.regex.Pattern

class BindEmailFragment : PlexFragment<FragmentBindEmailBinding>(BindEmailInflater) {

    object BindEmailInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentBindEmailBinding {
        override fun invoke(inflater: LayoutInflater, group: ViewGroup?, attached: Boolean): FragmentBindEmailBinding {
            return FragmentBindEmailBinding.inflate(inflater, group, attached)
        }
    }

    companion object {

        const val KEY_EMAIL = "email"
        const val KEY_PHONE_VERIFIED = "phoneVerified"

    }

    /**
     * The arguments are read lazily on first use; a missing bundle or key yields "".
     */
    private val emailArgument: String
            by lazy { arguments?.getString(KEY_EMAIL, "") ?: "" }

    /**
     * A missing bundle or key gives false, which leaves the switch link visible.
     */
    private val phoneVerifiedArgument: Boolean
            by lazy { arguments?.getBoolean(KEY_PHONE_VERIFIED) ?: false }

    /**
     * Created on first access without synchronization, which happens inside the send handler.
     */
    private val viewModel: AuthCodeModel
            by lazy(LazyThreadSafetyMode.NONE) { getViewModel<AuthCodeModel>() }

    /**
     * Inside this receiver lambda, plain members belong to the ModelBinder, so the fragment is
     * named explicitly as this@BindEmailFragment for the result and observe callbacks.
     */
    private val binderSetup: ModelBinder<String>.() -> Unit = {
        onLoading = LoadingCallback(progressDialog)
        onResult = ResultCallback(this@BindEmailFragment)
        observe(this@BindEmailFragment, ObserveCallback(this@BindEmailFragment))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.tvSwitch.visibility = if (phoneVerifiedArgument) View.GONE else View.VISIBLE

        // No listener is attached when the phone is verified, which matches the hidden link.
        if (phoneVerifiedArgument) Unit
        else binding.tvSwitch.tapOnce {
            val email = emailArgument
            parentFragmentManager.commit {
                // This passes the email from the arguments, not the edited text, and marks it as
                // unverified.
                replace(R.id.frame, BindPhoneFragment().apply {
                    arguments = Bundle().apply {
                        putString("email", email)
                        putBoolean("emailVerified", false)
                    }
                })
            }
        }

        val email = emailArgument
        binding.editText.setText(email)
        // Places the cursor after the prefilled text.
        binding.editText.setSelection(email.length)

        binding.btnSend.tapOnce launch@{
            val text = binding.editText.textOf()
            // return@launch leaves the lambda right after the message is shown, so nothing is
            // sent.
            if (text.isEmpty()) return@launch showMessage(R.string.alert_email_empty)

            // The local part allows letters, digits and the listed symbols; each domain label must
            // start and end alphanumeric and be at most 63 characters long. For example, "a@b"
            // matches, while "a@-b.com" fails.
            val pattern = Pattern.compile("^[a-zA-Z0-9.!#$%&'*+/=?^_`{|}~-]+@[a-zA-Z0-9](?:[a-zA-Z0-9-]{0,61}[a-zA-Z0-9])?(?:\\.[a-zA-Z0-9](?:[a-zA-Z0-9-]{0,61}[a-zA-Z0-9])?)*$")
            if (!pattern.matcher(text).matches()) return@launch showMessage(R.string.alert_invalid_email)

            viewModel.mostSimpleBindEmail(text, binderSetup)
        }

    }

}
