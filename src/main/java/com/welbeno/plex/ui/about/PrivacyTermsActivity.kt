/*
 * Shows a web page under a toolbar, with JavaScript enabled and a progress bar that follows page
 * loading. onCreate sets the WebView settings and both clients before asking LogViewModel to load,
 * so the callbacks are in place for the first page. The loading, result and observer handlers are
 * each built with this activity. The base class reaches the WebView through web.
 */
package com.welbeno.plex.ui.about

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.logging.Logger2
import app.ui.base.BaseWebActivity
import app.model.async.LogViewModel
import com.welbeno.plex.databinding.ActivityWebBinding
import com.welbeno.plex.databinding.includeToolbar

class PrivacyTermsActivity : BaseWebActivity<ActivityWebBinding>(ActivityWebBinding::inflate) {
    /**
     * NONE skips locking; this lazy is only read from onCreate.
     */
    private val viewModelLazy: LogViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<LogViewModel>()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val toolbar = binding.includeToolbar.toolbar
        setupToolbar(toolbar)

        val appSettings = binding.webView.getSettings()
        appSettings.javaScriptEnabled = true
        // Together with useWideViewPort, this lets a page laid out for a wide viewport zoom out to
        // fit the screen width.
        appSettings.loadWithOverviewMode = true
        appSettings.useWideViewPort = true
        binding.webView.setWebViewClient(object : WebViewClient() {
            public override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // Logs each page start and its URL under this activity's log tag.
                Logger2.withTag(logTag).info("load url=$url")
            }
        })
        binding.webView.setWebChromeClient(object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // At 100 the bar hides, and any lower value shows it with that level. A later
                // navigation therefore brings the bar back; for example, progress 40 shows the bar
                // at 40.
                if (newProgress == 100) {
                    binding.progress.visibility = View.GONE
                } else {
                    binding.progress.visibility = View.VISIBLE
                    binding.progress.progress = newProgress
                }
                super.onProgressChanged(view, newProgress)
            }
        })

        viewModelLazy.loadWeb {
            onLoading = PrivacyTermsLoadingHandler(this@PrivacyTermsActivity)
            onResult = PrivacyTermsResultHandler(this@PrivacyTermsActivity)
            observe(this@PrivacyTermsActivity, PrivacyTermsObserver(this@PrivacyTermsActivity))
        }
    }

    /**
     * Gives BaseWebActivity the bound WebView instead of its own view.
     */
    override val web: WebView
        get() = binding.webView

    companion object {
        @JvmField
        val DEFAULT_INT: Int = 0
    }
}
