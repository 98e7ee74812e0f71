/*
 * Shows a single FAQ entry: the question as a text heading and the answer as HTML in a WebView. If
 * the "extra-detail" parcelable is absent, the screen finishes at once.
 */
package com.welbeno.plex.ui.feedback

import android.os.Bundle
import android.webkit.WebView
import base.BaseViewBindingActivity
import com.evnozo.core.repository.entity.FaqDetail
import com.welbeno.plex.databinding.ActivityFaqDetailBinding

class FaqDetailActivity : BaseViewBindingActivity<ActivityFaqDetailBinding>(ActivityFaqDetailBinding::inflate) {
    override val webView: WebView get() = bind.webView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbar(bind.includeToolbar.toolbar)
        val item = intent?.getParcelableExtra<FaqDetail>("extra-detail") ?: run {
            finish()
            return
        }

        bind.tvName.text = item.question

        // Overview mode together with a wide viewport scales the page to the screen width. The
        // large default font offsets that zoom-out.
        webView.settings.defaultFontSize = 35
        webView.settings.loadWithOverviewMode = true
        webView.settings.useWideViewPort = true
        webView.loadDataWithBaseURL("", item.answer, "text/html", "utf-8", "")
    }
}
