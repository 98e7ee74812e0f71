package com.welbeno.plex.databinding

import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import com.welbeno.plex.R

// Bindings of the phone-register and web log-in screens (what view binding would generate), with
// the views their code uses.
class ActivityPhoneRegisterBinding private constructor(private val rootView: View) : ViewBinding {
    @JvmField val toolbar: Toolbar = rootView.need(R.id.toolbar)
    @JvmField val tvRetry: TextView = rootView.need(R.id.tv_retry)
    @JvmField val editText: EditText = rootView.need(R.id.edit_text)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater) =
            ActivityPhoneRegisterBinding(inflater.inflate(R.layout.activity_phone_register, null, false))
    }
}

/** The included toolbar (`include_toolbar`). */
class IncludeToolbarBinding(private val rootView: View) : ViewBinding {
    @JvmField val toolbar: Toolbar = rootView.need(R.id.toolbar)

    override fun getRoot(): View = rootView
}

class ActivityWebBinding private constructor(private val rootView: View) : ViewBinding {
    @JvmField val includeToolbar = IncludeToolbarBinding(rootView.need(R.id.includeToolbar))
    @JvmField val progress: ProgressBar = rootView.need(R.id.progress)
    @JvmField val webView: WebView = rootView.need(R.id.webView)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater) =
            ActivityWebBinding(inflater.inflate(R.layout.activity_web, null, false))
    }
}

private fun <T : View> View.need(id: Int): T =
    findViewById(id) ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
