/*
 * Collects a new phone number with its area code, checks both locally, and passes them to a
 * login-gated submission. Every failed check shows an alert and stops the tap, so the request is
 * sent only when all four checks pass. A nested function object wires loading, result and observer
 * callbacks onto a ModelBinder.
 */
package com.welbeno.plex.ui.account

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.evnozo.core.app.model.base.ModelBinder
import com.welbeno.plex.R
import com.welbeno.plex.databinding.FragmentPhoneModificationBinding
import com.welbeno.plex.ui.base.PlexFragment
import app.activity.DebouncedClickHost
import app.model.async.AuthCodeModel
import app.model.async.LoginViewModel
import account.callbacks.PhoneModificationCallback
import util.DialogUtils
import commonutil.BrowserUtils
import org.koin.androidx.viewmodel.ext.android.viewModel as autoService

class PhoneModificationFragment: PlexFragment<FragmentPhoneModificationBinding>(FragmentPhoneModificationBinding::inflate) {

    private val sessionService by autoService<LoginViewModel>()
    @JvmField val accountService = autoService<AuthCodeModel>()

    companion object {
        @JvmField
        val DEFAULT_INDEX = 0
    }

    @JvmField val binder = ModelBinderInitializer()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // An empty device area code is replaced by "86". The cursor is then placed at the end so
        // the user can append to it.
        val defaultArea = BrowserUtils.getAreaCode(requireContext()).takeIf {
            it.isNotEmpty()
        }?: "86"
        binding.etAreaCode.setText(defaultArea)
        binding.etAreaCode.setSelection(defaultArea.length)

        binding.btnSend.tapOnce onClick@{
            val areaCode: String = binding.etAreaCode.text.toString().trim()
            if (areaCode.isEmpty()) {
                DialogUtils.alert(this@PhoneModificationFragment, R.string.alert_area_code_empty)
                return@onClick
            } else if (!TextUtils.isDigitsOnly(areaCode) || areaCode.length > 3) {
                DialogUtils.alert(this@PhoneModificationFragment, R.string.alert_invalid_area_code)
                return@onClick
            }
            val phone: String = binding.editText.text.toString().trim()
            if (phone.isEmpty()) {
                DialogUtils.alert(this@PhoneModificationFragment, R.string.alert_phone_empty)
                return@onClick
            } else if (!phone.matches(Regex("^[1-9]\\d*|0$"))) {
                DialogUtils.alert(this@PhoneModificationFragment, R.string.alert_invalid_phone)
                return@onClick
            }
            DialogUtils.withLogin(
                this@PhoneModificationFragment,
                sessionService,
                PhoneModificationCallback(this@PhoneModificationFragment, areaCode, phone)
            )
        }
    }

    /**
     * Each invocation replaces the binder's onLoading and onResult and adds an observer tied to
     * this fragment, so invoking it twice on one binder adds a second observer.
     */
    inner class ModelBinderInitializer: (ModelBinder<*>) -> Unit {
        override fun invoke(binder: ModelBinder<*>) {
            binder.onLoading = ModificationLoadingCallback(progressDialog)
            binder.onResult = ModificationResultCallback(this@PhoneModificationFragment)
            binder.observe(this@PhoneModificationFragment, PhoneModificationObserver(this@PhoneModificationFragment))
        }
    }
}
