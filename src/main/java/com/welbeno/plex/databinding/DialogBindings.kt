/*
 * Each dialog binding's private constructor takes an inflated root and finds its views at once,
 * failing through need when one is missing. All of them inflate with no parent and unattached,
 * except DialogRouteModeBinding, whose caller passes the parent and attach flag.
 */
package com.welbeno.plex.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.welbeno.plex.R

// Bindings of the dialog kit's layouts (what view binding would generate): each inflates its layout
// and finds the views the dialog uses.

class DialogProgressBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * dialog_progress is bound for its message text alone.
     */
    @JvmField val tvMessage: TextView = rootView.need(R.id.tv_message)
    override fun getRoot(): View = rootView
    companion object {
        /**
         * Inflated with no parent, so the root has no container layout params until it is added
         * somewhere.
         */
        @JvmStatic fun inflate(inflater: LayoutInflater) = DialogProgressBinding(inflater.inflate(R.layout.dialog_progress, null, false))
    }
}

class DialogUpgradeBinding private constructor(private val rootView: View) : ViewBinding {
    @JvmField val tvMessage: TextView = rootView.need(R.id.tv_message)
    /**
     * The two buttons are named by position; the binding gives them no role.
     */
    @JvmField val btnFirst: Button = rootView.need(R.id.btn_first)
    @JvmField val btnSecond: Button = rootView.need(R.id.btn_second)
    override fun getRoot(): View = rootView
    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater) = DialogUpgradeBinding(inflater.inflate(R.layout.dialog_upgrade, null, false))
    }
}

class DialogShareBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * Both containers are typed, as FrameLayout and LinearLayout, so the layout must use those
     * classes or the cast throws ClassCastException.
     */
    @JvmField val container: FrameLayout = rootView.need(R.id.container)
    @JvmField val contentContainer: LinearLayout = rootView.need(R.id.content_container)
    @JvmField val tvMessage: TextView = rootView.need(R.id.tv_message)
    @JvmField val tvInviteRules: TextView = rootView.need(R.id.tv_invite_rules)
    @JvmField val btnInvite: Button = rootView.need(R.id.btn_invite)
    @JvmField val btnFeedback: Button = rootView.need(R.id.btn_feedback)
    override fun getRoot(): View = rootView
    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater) = DialogShareBinding(inflater.inflate(R.layout.dialog_share, null, false))
    }
}

class DialogGuideBinding private constructor(private val rootView: View) : ViewBinding {
    @JvmField val btnCancel: Button = rootView.need(R.id.btn_cancel)
    /**
     * The id btn_o_k maps to the field btnOK.
     */
    @JvmField val btnOK: Button = rootView.need(R.id.btn_o_k)
    override fun getRoot(): View = rootView
    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater) = DialogGuideBinding(inflater.inflate(R.layout.dialog_guide, null, false))
    }
}

class DialogNeedPurchaseBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * ivCancel is typed ImageView, unlike the Buttons elsewhere.
     */
    @JvmField val ivCancel: ImageView = rootView.need(R.id.iv_cancel)
    @JvmField val btnAction: Button = rootView.need(R.id.btn_action)
    override fun getRoot(): View = rootView
    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater) = DialogNeedPurchaseBinding(inflater.inflate(R.layout.dialog_need_purchase, null, false))
    }
}

class DialogImageCodeBinding private constructor(private val rootView: View) : ViewBinding {
    @JvmField val editText: EditText = rootView.need(R.id.edit_text)
    @JvmField val captchaImage: ImageView = rootView.need(R.id.captcha_image)
    /**
     * imageView is captchaImage under a second name; both refer to one view.
     */
    @JvmField val imageView: ImageView = captchaImage
    /**
     * Typed ProgressBar, so the layout must use that class at this id.
     */
    @JvmField val progress: ProgressBar = rootView.need(R.id.progress)
    @JvmField val btnSend: Button = rootView.need(R.id.btn_send)
    @JvmField val btnFeedback: Button = rootView.need(R.id.btn_feedback)
    override fun getRoot(): View = rootView
    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater) = DialogImageCodeBinding(inflater.inflate(R.layout.dialog_image_code, null, false))
    }
}

class DialogRouteModeBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * The only view the route-mode layout must hold.
     */
    @JvmField val recyclerView: RecyclerView = rootView.need(R.id.recycler_view)
    override fun getRoot(): View = rootView
    companion object {
        /**
         * With attach true, LayoutInflater returns the parent, which then becomes rootView and is
         * searched for recycler_view.
         */
        @JvmStatic fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            DialogRouteModeBinding(inflater.inflate(R.layout.dialog_route_mode, parent, attach))
    }
}

/**
 * Same lookup and error as the account bindings' need; it is private to this file, so the two
 * copies stay separate.
 */
private fun <T : View> View.need(id: Int): T =
    findViewById(id) ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
