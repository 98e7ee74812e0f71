/*
 * Checks a typed e-mail address locally, then asks AuthCodeModel to send an auth code for the
 * "change" purpose. An empty or malformed address only shows an alert. A valid one is passed along
 * with binderConfig, which wires the loading, result and success handlers onto the model's binder.
 */
package com.welbeno.plex.ui.account

import android.os.Bundle
import android.view.View
import org.koin.androidx.viewmodel.ext.android.getViewModel
import com.evnozo.core.app.model.base.ModelBinder
import com.welbeno.plex.R
import com.welbeno.plex.databinding.FragmentEmailModificationBinding
import com.welbeno.plex.ui.base.PlexFragment
import util.alert
import widget.text as str
import app.model.async.AuthCodeModel
import app.model.async.sendEmailAuthCode

class EmailModificationFragment : PlexFragment<FragmentEmailModificationBinding>(FragmentEmailModificationBinding::inflate) {

    private val bindViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<AuthCodeModel>()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bind.btnSend.tapOnce {
            val email = bind.editText.str()
            when {
                email.isEmpty() -> {
                    alert(R.string.alert_email_empty)
                }

                // Requires allowed characters before "@" and dot-separated domain labels of 1 to
                // 63 characters that do not start or end with a hyphen; "a@b" passes, while
                // "a@-b.com" fails.
                !email.matches("^[a-zA-Z0-9.!#$%&'*+/=?^_`{|}~-]+@[a-zA-Z0-9](?:[a-zA-Z0-9-]{0,61}[a-zA-Z0-9])?(?:\\.[a-zA-Z0-9](?:[a-zA-Z0-9-]{0,61}[a-zA-Z0-9])?)*$".toRegex()) -> {
                    alert(R.string.alert_invalid_email)
                }

                else -> {
                    bindViewModel.sendEmailAuthCode(email, "change", binderConfig)
                }
            }
        }
    }

    /**
     * Runs with the ModelBinder as receiver, giving progressDialog to the loading handler and
     * registering the success handler with this fragment as owner.
     */
    val binderConfig: ModelBinder<String>.() -> Unit = {
        onLoading = LoadingHandler(progressDialog)
        onResult = ResultHandler(this@EmailModificationFragment)
        observe(
            owner = this@EmailModificationFragment,
            block = SuccessHandler(this@EmailModificationFragment),
        )
    }

}
