/*
 * Inflates the online chat layout with no parent and resolves each view by id when constructed,
 * exposing them as public fields for the chat screen and its handlers. Every lookup ends in !!, so
 * a layout missing any of these ids fails during inflate.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ui.binding.ToolbarBinding
import com.welbeno.plex.R

// Bindings of the online chat: activity_feedback_online (OnlineFeedbackActivity calls it ActivityFeedbackOnlineBinding; the
// Java handlers call its text field etContent and editContent) and the chat rows (databinding.AdminChatBinding ...).

class FeedbackBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * The toolbar binding is built from the included view, so its child ids are found inside that
     * include only.
     */
    @JvmField val includeToolbar: ToolbarBinding = ToolbarBinding.bind(rootView.findViewById<View>(R.id.includeToolbar)!!)
    @JvmField val recycler: RecyclerView = rootView.findViewById(R.id.recycler)!!
    @JvmField val btnRefresh: View = rootView.findViewById(R.id.btnRefresh)!!
    @JvmField val tvRefreshTime: TextView = rootView.findViewById(R.id.tvRefreshTime)!!
    @JvmField val btnSend: View = rootView.findViewById(R.id.btnSend)!!
    @JvmField val btnSendImage: View = rootView.findViewById(R.id.btnSendImage)!!
    @JvmField val etContent: EditText = rootView.findViewById(R.id.etContent)!!
    /**
     * Not a second view: editContent is the same EditText as etContent, so text or listeners set
     * through either name act on one field.
     */
    @JvmField val editContent: EditText = etContent
    @JvmField val progressSend: View = rootView.findViewById(R.id.progressSend)!!
    @JvmField val progressImage: View = rootView.findViewById(R.id.progressImage)!!
    override fun getRoot(): View = rootView
    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater) =
            FeedbackBinding(inflater.inflate(R.layout.activity_feedback_online, null, false))
    }
}
