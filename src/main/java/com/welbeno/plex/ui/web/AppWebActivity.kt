/*
 * Opens a web page inside the app. onCreate sets up the toolbar and a JavaScript-enabled WebView.
 * It then either loads the intent's full address, or asks LogViewModel for a domain and loads that
 * domain followed by the path.
 */
package com.welbeno.plex.ui.web

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import app.model.async.LogViewModel
import app.ui.base.BaseWebActivity
import com.welbeno.plex.databinding.ActivityWebBinding
import com.welbeno.plex.databinding.includeToolbar
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * A web page in the app: "extra-type" "type-direct" loads the address in "extra-url"; "type-url-path" loads
 * "extra-url-path" on the web domain the server names (the main screen's FAQ links and urgent messages).
 */
class AppWebActivity : BaseWebActivity<ActivityWebBinding>(ActivityWebBinding::inflate) {

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar(binding.includeToolbar.toolbar)
        web.settings.javaScriptEnabled = true
        // A plain WebViewClient keeps followed links in this WebView instead of handing them to a
        // browser.
        web.webViewClient = WebViewClient()
        // Any other type, including none at all, takes the direct branch.
        if (intent.getStringExtra("extra-type") == "type-url-path") {
            val path = intent.getStringExtra("extra-url-path").orEmpty()
            getViewModel<LogViewModel>().loadWeb {
                onResult = { handleError(it) }
                // The domain and the path are joined with no separator added, and a missing path
                // leaves the domain alone.
                observe(this@AppWebActivity) { domain -> web.loadUrl(domain + path) }
            }
        } else {
            intent.getStringExtra("extra-url")?.let { web.loadUrl(it) }
        }
    }

    override val web: WebView
        get() = binding.webView
}
