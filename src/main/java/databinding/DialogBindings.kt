/*
 * Each binding inflates one dialog layout with no parent and finds all its views in the
 * constructor, so a layout missing any id throws NullPointerException at inflate time. The
 * bindings differ only in the labels, buttons and inputs they expose. The common and choose
 * dialogs both have a message and two buttons; the choose dialog adds a cancel icon and has no
 * title.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.welbeno.plex.R

// Bindings of the dialog kit's layouts (what view binding would generate): each inflates its layout
// and finds the views the dialog uses.

class DialogCommonBinding private constructor(private val rootView: View) : ViewBinding {
    @JvmField val tvTitle: TextView = rootView.need(R.id.tv_title)
    @JvmField val tvMessage: TextView = rootView.need(R.id.tv_message)
    @JvmField val btnFirst: Button = rootView.need(R.id.btn_first)
    @JvmField val btnSecond: Button = rootView.need(R.id.btn_second)
    override fun getRoot(): View = rootView
    companion object {
        /**
         * The root is returned unattached; with no parent, its XML layout_ attributes are ignored.
         */
        @JvmStatic fun inflate(inflater: LayoutInflater) = DialogCommonBinding(inflater.inflate(R.layout.dialog_common, null, false))
    }
}

class DialogChooseBinding private constructor(private val rootView: View) : ViewBinding {
    @JvmField val tvMessage: TextView = rootView.need(R.id.tv_message)
    @JvmField val btnFirst: Button = rootView.need(R.id.btn_first)
    @JvmField val btnSecond: Button = rootView.need(R.id.btn_second)
    /**
     * The choose dialog's cancel control is an ImageView, not a Button.
     */
    @JvmField val ivCancel: ImageView = rootView.need(R.id.iv_cancel)
    override fun getRoot(): View = rootView
    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater) = DialogChooseBinding(inflater.inflate(R.layout.dialog_choose, null, false))
    }
}

class DialogAppraiseBinding private constructor(private val rootView: View) : ViewBinding {
    @JvmField val btnFeedback: Button = rootView.need(R.id.btn_feedback)
    @JvmField val btnEnsure: Button = rootView.need(R.id.btn_ensure)
    /**
     * btnDismiss is typed ImageView, so a layout with a Button under btn_dismiss would fail the
     * cast at construction.
     */
    @JvmField val btnDismiss: ImageView = rootView.need(R.id.btn_dismiss)
    override fun getRoot(): View = rootView
    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater) = DialogAppraiseBinding(inflater.inflate(R.layout.dialog_appraise, null, false))
    }
}

class DialogDeviceRemarkBinding private constructor(private val rootView: View) : ViewBinding {
    @JvmField val editText: EditText = rootView.need(R.id.edit_text)
    @JvmField val btnConfirm: Button = rootView.need(R.id.btn_confirm)
    @JvmField val btnCancel: Button = rootView.need(R.id.btn_cancel)
    override fun getRoot(): View = rootView
    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater) = DialogDeviceRemarkBinding(inflater.inflate(R.layout.dialog_device_remark, null, false))
    }
}

/**
 * An id not in the inflated tree throws NullPointerException with the resource name; a view of
 * another type throws ClassCastException on assignment.
 */
private fun <T : View> View.need(id: Int): T =
    findViewById(id) ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
