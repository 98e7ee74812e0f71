/*
 * Adds one abstract requirement to BaseActivity: a subclass exposes a WebView, so code holding a
 * BaseWebActivity can reach the page view without knowing the concrete layout.
 */
package app.ui.base

import android.view.LayoutInflater
import android.webkit.WebView
import androidx.viewbinding.ViewBinding

/** The base of the screens that show a page: a BaseActivity that names its WebView. */
abstract class BaseWebActivity<VB : ViewBinding>(
    inflater: (LayoutInflater) -> VB
) : BaseActivity<VB>(inflater) {

    abstract val web: WebView
}
