/*
 * Runs a third-party login inside a WebView. onCreate configures the view, installs the OAuth web
 * and chrome clients, reads a LoginMethod from the intent and loads its redirect URL.
 * interceptCallbackUrl compares a new URL with the method's callback URL by host and path only. On
 * a match it stops loading and passes the full URL to the device view model for token login. A
 * status message is posted after the activity is destroyed.
 */
package com.welbeno.plex.ui.login

import app.ui.base.BaseWebActivity
import android.os.Bundle
import android.webkit.WebSettings
import android.webkit.WebView
import org.koin.androidx.viewmodel.ext.android.getViewModel
import com.evnozo.core.repository.entity.LoginMethod
import com.welbeno.plex.databinding.ActivityWebBinding
import com.welbeno.plex.databinding.includeToolbar
import event.EventPublisherHolder
import event.StatusMessage
import app.login.OauthBinderConfig as OauthBinderInit
import app.login.OauthWebChromeClient
import app.login.OauthWebViewClient
import app.logging.Logger2 as Logger
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import app.model.async.oauthTokenLogin
import com.evnozo.core.app.model.base.ModelBinder
import com.evnozo.core.repository.entity.UserInfo
import app.model.async.DeviceViewModel

class WebOauthActivity :
    BaseWebActivity<ActivityWebBinding>(WebBindingInflater) {

    override val web: WebView
        get() = bind.webView

    val webViewModel: DeviceViewModel by lazy(LazyThreadSafetyMode.NONE) { getViewModel<DeviceViewModel>() }

    /**
     * Assigned in onCreate. Reading it earlier, for example in interceptCallbackUrl, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var method: LoginMethod

    companion object {
        const val DEFAULT_REQUEST_CODE = 0

        @JvmStatic
        fun interceptCallbackUrl(
            activity: WebOauthActivity, webView: WebView, newUrl: String?
        ): Boolean {
            // Both addresses are parsed as HTTP URLs; an unparsable one counts as null
            val callback: HttpUrl? = try {
                activity.method.callbackUrl.toHttpUrl()
            } catch (e: IllegalArgumentException) {
                null
            }
            val previous = if (callback != null) callback.host + callback.encodedPath else "None"
            val current: String? = if (newUrl != null) {
                val parsed: HttpUrl? = try {
                    newUrl.toHttpUrl()
                } catch (e: IllegalArgumentException) {
                    null
                }
                parsed?.let { it.host + it.encodedPath }
            } else null
            return if (previous == current) {
                Logger.withTag(activity.logTag).info("拦截到回调地址")
                webView.stopLoading()
                // A match implies newUrl was non-null, so the empty fallback is never passed.
                // Returning true tells the caller the URL was handled.
                activity.webViewModel.oauthTokenLogin(newUrl ?: "", OauthBinderInit(activity) as (ModelBinder<UserInfo>) -> Unit)
                true
            } else false
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setSupportActionBar(bind.includeToolbar.toolbar)

        with(web.settings) {
            // Mixed content is blocked, JavaScript and DOM storage are enabled for the provider's
            // page, and form data is not saved.
            mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            javaScriptEnabled = true
            domStorageEnabled = true
            @Suppress("DEPRECATION")
            saveFormData = false
            loadWithOverviewMode = true
            useWideViewPort = true
        }

        web.webViewClient = OauthWebViewClient(this)
        web.webChromeClient = OauthWebChromeClient(this)

        // Without the extra, the activity finishes and returns before any URL is loaded.
        method = intent?.getParcelableExtra<LoginMethod>("extra-method") ?: let {
            finish()
            return
        }

        web.loadUrl(method.redirectUrl)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Posted only after the base class teardown has run.
        EventPublisherHolder.get().publisher.post(StatusMessage(3))
    }
}
