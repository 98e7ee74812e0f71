/*
 * Hosts a payment provider's page in a WebView and detects when the payment flow ends. onCreate
 * validates the redirect URL and method extras, then configures the WebView. It installs a
 * JavaScript bridge named "java_obj" plus view and chrome clients that all call back into this
 * activity. The end of the flow is noticed in three ways: navigation to the order's notify URL
 * through handleUrl, a PayPal subscription reaching the /dashboard path, or the page calling
 * getResult through the bridge. Each of these starts a view-model request whose handlers report
 * back. finishWithResult closes with RESULT_OK and a "result-code" extra, so any other exit leaves
 * RESULT_CANCELED.
 */
package com.welbeno.plex.ui.purchase.pay

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.ui.base.BaseWebActivity as BaseBindingActivity
import com.evnozo.core.repository.entity.OrderInfo
import com.evnozo.core.repository.entity.PaymentMethod
import com.welbeno.plex.databinding.ActivityWebBinding
import com.welbeno.plex.databinding.includeToolbar
import app.logging.withTag
import app.model.async.UserViewModel
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import app.webpay.check.PayWebChromeClient
import app.webpay.check.PayWebViewClient
import app.webpay.check.WebPayBinderInit
import app.model.coroutine.SubscriptionContext
import app.model.coroutine.callback
import app.plans.ui.handler
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job

class WebPayActivity : BaseBindingActivity<ActivityWebBinding>(ActivityWebBinding::inflate) {
    private val viewModel: SubscriptionContext by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<SubscriptionContext>()
    }
    private val orderViewModel: UserViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<UserViewModel>()
    }
    /**
     * When null, handleUrl always returns false, so notify-URL detection is off and only the
     * PayPal and bridge paths can end the flow.
     */
    private var orderInfo: OrderInfo? = null
    @JvmField var isSubscription = false
    lateinit var paymentMethod: PaymentMethod

    /** The loading dialog, and the names the web pay handlers use for the method, page and loading. */
    val loader get() = progressDialog
    val method: PaymentMethod get() = paymentMethod
    val webView: WebView get() = web

    fun showLoading() = loader.setLoading(true)

    /**
     * Holds the single running page check so that launchCoroutine can cancel it before starting
     * another.
     */
    private var check: Job? = null

    /** Starts the page check [block]; one check runs at a time, so a check started anew replaces the running one. */
    fun launchCoroutine(context: CoroutineContext, block: Function2<Any?, Any?, Any?>) {
        check?.cancel()
        check = launchWithContext(context, block)
    }

    override fun onBackPressed() {
        // Paymentwall pages always close on back; other methods walk the WebView history and close
        // only once it is exhausted.
        if (paymentMethod.id == "paymentwall" || !web.canGoBack()) {
            finish()
        } else {
            web.stopLoading()
            web.goBack()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(RESULT_CANCELED)
        val toolbar = bind.includeToolbar.toolbar
        setToolbar(toolbar)
        val url = intent.getStringExtra("extra-redirect_url")
        val method = intent.getParcelableExtra<PaymentMethod>("extra-method")
        if (url.isNullOrEmpty() || method == null) {
            withTag().warn("参数异常 $url $method")
            // Missing extras still finish with RESULT_OK, carrying result code 2 rather than a
            // cancel.
            finishWithResult(2)
            return
        }

        isSubscription = intent.getBooleanExtra("extra-subscription", false)
        orderInfo = intent.getParcelableExtra("extra-order")
        withTag().debug("extra-redirect_url= $url subscription=$isSubscription hasOrder=${orderInfo != null}")

        paymentMethod = method
        web.settings.run {
            // Compatibility mode lets a secure payment page load some insecure subresources
            // instead of blocking all of them.
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            javaScriptEnabled = true
            domStorageEnabled = true
            saveFormData = false
            loadWithOverviewMode = true
            useWideViewPort = true
        }

        // The page's script must call the bridge by this exact name; getResult is the only method
        // it exposes.
        web.addJavascriptInterface(WebPayJsBridge(), "java_obj")
        web.webViewClient = PayWebViewClient(this)
        web.webChromeClient = PayWebChromeClient(this)

        // Paymentwall shows its channel name in the toolbar, and every other method shows its own
        // name.
        bind.includeToolbar.toolbar.title = when (method.id) {
            "paymentwall" -> method.channelName
            else -> method.name
        }
        web.loadUrl(url)
    }

    override val web: WebView
        get() = bind.webView

    fun handleUrl(url: String): Boolean {
        val info = orderInfo ?: return false
        val normalizeUrl = url.normalizeUrl()
        // Both sides lose their query strings before the prefix test, so a return URL carrying
        // extra parameters still matches. An unparsable url normalizes to "" and is rejected by
        // the isNotEmpty check.
        if (normalizeUrl.isNotEmpty() && normalizeUrl.startsWith(info.notifyUrl.normalizeUrl())) {
            showLoading()
            // The original url, query included, goes to the callback, because only the comparison
            // uses the normalized form.
            viewModel.callback(url) {
                onLoading = handler(WebPayLoadingHandler(this@WebPayActivity))
                onResult = handler(WebPaySuccessHandler(this@WebPayActivity))
                observe(this@WebPayActivity, handler(WebPayFailureHandler(this@WebPayActivity)))
            }
            return true
        }
        return false
    }

    fun shouldOverrideUrl(url: String): Boolean {
        // 订阅pp流程 判断payPal流程完成
        when {
            // For a PayPal subscription, only a URL whose path is exactly /dashboard ends the
            // flow. Any other URL falls through to return false and loads normally without
            // reaching handleUrl.
            paymentMethod.id == "paypal" && isSubscription -> {
                if ("/dashboard" == url.toHttpUrlOrNull()?.encodedPath) {
                    web.stopLoading()
                    orderViewModel.bindWith(handler(WebPayBinderInit(this)), 2)
                    return true
                }
            }
            // These Paymentwall URLs are handed to an external app when one resolves them. If
            // Uri.parse fails or no activity matches, false lets the WebView try to load them
            // itself.
            paymentMethod.id == "paymentwall"
                    && (url.startsWith("upwrp://") || url == "https://youhui.95516.com/hybrid_v4/html/help/download.html") -> {
                val intent = Intent(Intent.ACTION_VIEW)
                try {
                    intent.data = Uri.parse(url)
                } catch (e: Exception) {
                    return false
                }
                val resolvedInfo = packageManager.queryIntentActivities(intent, 0)
                if (!resolvedInfo.isNullOrEmpty()) {
                    startActivity(intent)
                    return true
                }
            }
            else -> return handleUrl(url)
        }
        return false
    }

    /**
     * Hides the loader first, since any of the success or failure paths may have shown it.
     */
    fun finishWithResult(code: Int) {
        loader.setLoading(false)
        setResult(RESULT_OK, Intent().apply {
            putExtra("result-code", code)
        })
        finish()
    }

    inner class WebPayJsBridge {
        /**
         * JavaScript calls land on a WebView binder thread, which is why the work is posted with
         * runOnUiThread.
         */
        @JavascriptInterface
        fun getResult(str: String) {
            "Web-Pay".withTag().info("js result=$str")
            runOnUiThread {
                // A one-time PayPal payment reacts only to the exact string "success" and ignores
                // anything else. For every other method, str is treated as a URL and checked
                // against the notify URL.
                if (paymentMethod.id == "paypal" && !isSubscription) {
                    if (str == "success") {
                        showLoading()
                        orderViewModel.bindWith(handler(WebPayBinderInit(this@WebPayActivity)), 2)
                    }
                    return@runOnUiThread
                }
                handleUrl(str)
            }
        }
    }

    companion object {
        const val REQUEST_CODE = 0

        /**
         * Exposes the instance method as a static call for callers outside Kotlin.
         */
        @JvmStatic
        fun shouldOverrideUrl(activity: WebPayActivity, url: String): Boolean = activity.shouldOverrideUrl(url)

        // Removes every query parameter; an unparsable URL gives ""
        fun String.normalizeUrl(): String {
            val httpUrl = toHttpUrlOrNull() ?: return ""
            // Only query parameters are removed: scheme, host, path and any fragment are kept.
            // Once the last parameter is gone, OkHttp drops the "?" entirely, so "…/p?a=1&b=2"
            // becomes "…/p".
            return httpUrl.newBuilder().apply {
                httpUrl.queryParameterNames.forEach {
                    removeAllQueryParameters(it)
                }
            }.build().toString()
        }
    }
}
