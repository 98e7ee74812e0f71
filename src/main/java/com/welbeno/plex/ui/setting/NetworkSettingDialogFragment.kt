/*
 * Shows a dialog for viewing and changing the alternative server address held in the config
 * provider's route rules. onCreateView inflates the binding and stores it in a field that
 * onViewCreated reads and onDestroyView clears. On confirm, empty input runs a clear-domain action
 * through the repository's runLocked. Non-empty input has its whitespace stripped and is checked
 * against a URL pattern, then goes to the server view model's save with the current certificate's
 * token and mode.
 */
package com.welbeno.plex.ui.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
import org.koin.androidx.viewmodel.ext.android.getViewModel
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.view.doOnPreDraw
import com.evnozo.core.repository.DomainProvider
import com.welbeno.plex.R
import app.config.ConfigProvider
import databinding.NetworkSettingDialogBinding
import app.ui.listeners.NetworkSettingDialogCheckVersionAction
import com.welbeno.plex.ui.setting.onClick
import app.model.async.ServerViewModel
import org.koin.android.ext.android.get
import util.showMessage
import java.util.regex.Pattern

class NetworkSettingDialogFragment : AppCompatDialogFragment() {

    private val viewModel: ServerViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<ServerViewModel>()
    }

    val repository: DomainProvider
        by lazy { get() }

    private val urlPattern = Pattern.compile("^(http)[s]?(://)[A-Za-z0-9.-]+\$")
    private val preferences: ConfigProvider
        by lazy { get() }

    /**
     * Non-null only between onCreateView and onDestroyView, which the !! accesses below rely on.
     */
    @JvmField var binding: NetworkSettingDialogBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = NetworkSettingDialogBinding.inflate(inflater, container, false)
        .apply { binding = this }
        .run {
            dialog?.window?.setSoftInputMode(SOFT_INPUT_ADJUST_RESIZE)
            root
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val routeSettings = preferences.routeRules
        val currentAlternativeServer = routeSettings.alternativeServer
        binding!!.apply {
            editText.setText(currentAlternativeServer)
            // Puts the cursor after the prefilled address.
            editText.setSelection(currentAlternativeServer.length)

            btnSecond.onClick { dismiss() }

            btnFirst.onClick {
                val text = binding!!.editText.text.toString()
                when {
                    text.isEmpty() -> {
                        // Empty input skips validation, and the success message and dismissal
                        // follow as soon as runLocked returns.
                        repository.runLocked(NetworkSettingClearDomainAction(this@NetworkSettingDialogFragment))
                        showMessage(R.string.saved_successfully)
                        dismiss()
                    }

                    else -> {
                        val url = text.replace("\\s*".toRegex(), "")
                        if (!urlPattern.matcher(url).find()) {
                            showMessage(R.string.invalid_alternative_server_url)
                            return@onClick
                        }
                        // This branch never dismisses; the result is left to the callback, which
                        // gets this fragment and the cleaned url.
                        viewModel.save(
                            certToken = preferences.getCertificate().token,
                            mode = preferences.getCertificate().mode,
                            domain = url,
                            callback = NetworkSettingDialogCheckVersionAction(this@NetworkSettingDialogFragment, url)
                        )
                    }
                }
            }

            // Focus the input once it has been laid out
            editText.doOnPreDraw { it.requestFocus() }
        }
    }

    override fun onDestroyView() {
        // Dropping the binding here keeps the fragment from holding views after they are
        // destroyed.
        binding = null
        super.onDestroyView()
    }

}
