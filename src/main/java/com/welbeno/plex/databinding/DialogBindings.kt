package com.welbeno.plex.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.welbeno.plex.R

// Bindings of the dialog kit's layouts (what view binding would generate): each inflates its layout
// and finds the views the dialog uses.

class DialogProgressBinding private constructor(private val rootView: View) : ViewBinding {
    val tvMessage: TextView = rootView.need(R.id.tv_message)
    override fun getRoot(): View = rootView
    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater) = DialogProgressBinding(inflater.inflate(R.layout.dialog_progress, null, false))
    }
}

class DialogUpgradeBinding private constructor(private val rootView: View) : ViewBinding {
    val tvMessage: TextView = rootView.need(R.id.tv_message)
    val btnFirst: Button = rootView.need(R.id.btn_first)
    val btnSecond: Button = rootView.need(R.id.btn_second)
    override fun getRoot(): View = rootView
    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater) = DialogUpgradeBinding(inflater.inflate(R.layout.dialog_upgrade, null, false))
    }
}

class DialogShareBinding private constructor(private val rootView: View) : ViewBinding {
    val container: FrameLayout = rootView.need(R.id.container)
    val contentContainer: LinearLayout = rootView.need(R.id.content_container)
    val tvMessage: TextView = rootView.need(R.id.tv_message)
    val tvInviteRules: TextView = rootView.need(R.id.tv_invite_rules)
    val btnInvite: Button = rootView.need(R.id.btn_invite)
    val btnFeedback: Button = rootView.need(R.id.btn_feedback)
    override fun getRoot(): View = rootView
    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater) = DialogShareBinding(inflater.inflate(R.layout.dialog_share, null, false))
    }
}

class DialogGuideBinding private constructor(private val rootView: View) : ViewBinding {
    val btnCancel: Button = rootView.need(R.id.btn_cancel)
    val btnOK: Button = rootView.need(R.id.btn_o_k)
    override fun getRoot(): View = rootView
    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater) = DialogGuideBinding(inflater.inflate(R.layout.dialog_guide, null, false))
    }
}

class DialogNeedPurchaseBinding private constructor(private val rootView: View) : ViewBinding {
    val ivCancel: ImageView = rootView.need(R.id.iv_cancel)
    val btnAction: Button = rootView.need(R.id.btn_action)
    override fun getRoot(): View = rootView
    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater) = DialogNeedPurchaseBinding(inflater.inflate(R.layout.dialog_need_purchase, null, false))
    }
}

private fun <T : View> View.need(id: Int): T =
    findViewById(id) ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
