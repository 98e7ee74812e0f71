/*
 * Shows a form for an area code and phone number, checks both locally, and passes them to
 * DialogUtils.runRequest with a BindPhoneSubmitHandler. The area code is prefilled from
 * BrowserUtils, falling back to "86" when that returns empty. While the email is unverified, a
 * switch link replaces this fragment in R.id.frame with BindEmailFragment and carries the email
 * along. binderConfigurer attaches loading, result and observer handlers to a ModelBinder.
 */
package com.welbeno.plex.ui.account

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider
import org.koin.androidx.viewmodel.ext.android.getViewModel
import account.callbacks.BindPhoneSubmitHandler
import com.evnozo.core.app.model.base.ModelBinder
import com.welbeno.plex.R
import com.welbeno.plex.databinding.FragmentBindPhoneBinding
import com.welbeno.plex.ui.base.PlexFragment
import util.DialogUtils
import java.util.regex.Pattern
import app.model.async.AuthCodeModel
import app.model.async.LoginViewModel
import commonutil.BrowserUtils

class BindPhoneFragment :
  PlexFragment<FragmentBindPhoneBinding>(FragmentBindPhoneBinding::inflate)
{
  /**
   * Empty when there are no arguments or no "email" key.
   */
  private val emailArg by lazy { arguments?.getString("email", "") ?: "" }
  private val emailVerified by lazy { arguments?.getBoolean("emailVerified") ?: false }

  /**
   * NONE skips synchronization, so this must be read from one thread only.
   */
  private val phoneViewModel by lazy(LazyThreadSafetyMode.NONE) {
    getViewModel<LoginViewModel>()
  }
  /**
   * Held as a Lazy field rather than a delegate, so callers read it through .value.
   */
  @JvmField val accountViewModel = lazy(LazyThreadSafetyMode.NONE) {
    getViewModel<AuthCodeModel>()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    val context = requireContext()
    var countryCode = BrowserUtils.getCountryCode(context)
    if (countryCode.isEmpty()) { countryCode = "86" }


    binding.run {
      etAreaCode.setText(countryCode)
      // Places the cursor after the prefilled code.
      etAreaCode.setSelection(countryCode.length)

      tvSwitch.visibility = if (emailVerified) View.GONE else View.VISIBLE
      if (!emailVerified) {
        tvSwitch.tapOnce {
          BindEmailFragment().apply {
            arguments = Bundle().apply {
              putString("email", emailArg)
              // Tells the email screen that the phone is not verified.
              putBoolean("phoneVerified", false)
            }
          }.also {
            parentFragmentManager.commit {
              replace(R.id.frame, it)
            }
          }
        }
      }

      btnSend.tapOnce launch@{
        var areaCode = binding.etAreaCode.text.toString().trim()
        if (areaCode.isEmpty()) {
          DialogUtils.showAlert(this@BindPhoneFragment, R.string.alert_area_code_empty)
          return@launch
        }

        // Accepts at most three digits: "852" passes, while "1234" and "+86" are rejected.
        if (!TextUtils.isDigitsOnly(areaCode) || areaCode.length > 3) {
          DialogUtils.showAlert(this@BindPhoneFragment, R.string.alert_invalid_area_code)
          return@launch
        }

        val rawPhone = binding.editText.text.toString().trim()
        if (rawPhone.isEmpty()) {
          DialogUtils.showAlert(this@BindPhoneFragment, R.string.alert_phone_empty)
          return@launch
        }

        // Digits only, no leading zero unless the number is just "0"
        val pattern = Pattern.compile("^[1-9]\\d*|0$")
        // matches() must cover the whole input, so "0138" fails and "13800000000" passes.
        if (!pattern.matcher(rawPhone).matches()) {
          DialogUtils.showAlert(this@BindPhoneFragment, R.string.alert_invalid_phone)
          return@launch
        }

        val area = areaCode
        val phone = rawPhone

        // Runs the request on phoneViewModel with the trimmed values.
        DialogUtils.runRequest(
          this@BindPhoneFragment,
          phoneViewModel,
          BindPhoneSubmitHandler(this@BindPhoneFragment, area, phone)
        )
      }
    }
  }

  /**
   * Runs with a ModelBinder as receiver, setting both handlers before observe registers this
   * fragment.
   */
  @JvmField val binderConfigurer: ModelBinder<String>.() -> Unit = {
    onLoading = LoadingHandler(progressDialog)
    onResult = ResultHandler(this@BindPhoneFragment)
    observe(this@BindPhoneFragment, ModelObserver(this@BindPhoneFragment))
  }
}
