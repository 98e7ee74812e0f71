/*
 * Adapts the web base class so that subclasses supply their page view as webView.
 */
package base

import android.view.LayoutInflater
import android.webkit.WebView
import androidx.viewbinding.ViewBinding
import app.ui.base.BaseWebActivity

/** The screens' web-page base (app.ui.base.BaseWebActivity) under the name FaqDetailActivity uses; its WebView is [webView]. */
abstract class BaseViewBindingActivity<VB : ViewBinding>(inflater: (LayoutInflater) -> VB) : BaseWebActivity<VB>(inflater) {
    abstract val webView: WebView

    /**
     * A getter, so each read returns webView's current value.
     */
    override val web: WebView get() = webView
}
