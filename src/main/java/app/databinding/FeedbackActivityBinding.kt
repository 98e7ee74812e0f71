/*
 * Inflates the feedback form without a parent and resolves each view once at construction, keeping
 * them as public fields. Every lookup goes through need, so a layout missing one of these ids
 * throws while inflating rather than when the view is first used.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import androidx.viewbinding.ViewBinding
import app.ui.binding.ToolbarBinding
import com.welbeno.plex.R

// Binding of activity_feedback (the e-mail feedback form; FeedbackActivity names it ActivityFeedbackBinding).

class FeedbackActivityBinding private constructor(private val rootView: View) : ViewBinding {
    @JvmField val includeToolbar: ToolbarBinding = ToolbarBinding.bind(rootView.need(R.id.includeToolbar))
    @JvmField val etEmail: EditText = rootView.need(R.id.etEmail)
    @JvmField val etContent: EditText = rootView.need(R.id.etContent)
    @JvmField val sendLogCheckBox: CheckBox = rootView.need(R.id.sendLogCheckBox)
    @JvmField val btnSend: Button = rootView.need(R.id.btnSend)
    override fun getRoot(): View = rootView
    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater) =
            FeedbackActivityBinding(inflater.inflate(R.layout.activity_feedback, null, false))
    }
}

/**
 * The !! turns a missing id into an exception; T is inferred from the field being assigned.
 */
private fun <T : View> View.need(id: Int): T = findViewById<T>(id)!!
