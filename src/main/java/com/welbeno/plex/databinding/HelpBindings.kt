/*
 * Gives the help screens' bindings the names those screens use. Whole classes get type aliases and
 * renamed views get extension properties. The FAQ detail page has its own binding, which inflates
 * its layout and finds its toolbar, title and web view.
 */
package com.welbeno.plex.databinding

import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.ui.binding.FaqListBinding
import app.ui.binding.ToolbarBinding
import app.ui.binding.WebActivityBinding
import com.welbeno.plex.R

// The bindings of the About, web-page, FAQ and feedback screens under the names the screens use. Where the
// tree holds the binding under another name (app/ui/binding, databinding.UsBinding), that class is the one,
// and its views are named here as the screens call them.

typealias ActivityUsBinding = databinding.UsBinding
typealias ActivityWebBinding = WebActivityBinding
typealias ActivityFaqBinding = FaqListBinding
typealias ActivityFeedbackBinding = app.databinding.FeedbackActivityBinding
typealias ActivityFeedbackOnlineBinding = app.databinding.FeedbackBinding

/**
 * These extension properties hold no state: every read forwards to the binding's own field, so the
 * old name and the new name always return the same view.
 */
val WebActivityBinding.includeToolbar: ToolbarBinding get() = toolbar
val FaqListBinding.includeToolbar: ToolbarBinding get() = toolbar
val FaqListBinding.btnOnlineFeedback: Button get() = feedbackButton
val FaqListBinding.mark: View get() = markCard

class ActivityFaqDetailBinding private constructor(private val rootView: View) : ViewBinding {
    @JvmField val includeToolbar: ToolbarBinding = ToolbarBinding.bind(rootView.need(R.id.includeToolbar))
    @JvmField val tvName: TextView = rootView.need(R.id.tvName)
    @JvmField val webView: WebView = rootView.need(R.id.webView)
    override fun getRoot(): View = rootView
    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater) =
            ActivityFaqDetailBinding(inflater.inflate(R.layout.activity_faq_detail, null, false))
    }
}


/**
 * Fails with a bare NullPointerException when the id is absent, without the resource name that the
 * need of LoginBindings.kt or MainBindings.kt puts in its message.
 */
private fun <T : View> View.need(id: Int): T = findViewById<T>(id)!!
