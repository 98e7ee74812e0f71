/*
 * Presents a full-screen share dialog whose message and invite button text come from fields set
 * before creation. Taps outside the content, on feedback, on the rules link or on invite close it.
 * The rules link and invite also report to block, with false for rules and true for invite. Each
 * button keeps its own last-click time, so the 300 ms guard applies per button.
 */
package com.welbeno.plex.ui.dialog

import android.graphics.Paint
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.evnozo.core.app.base.BaseDialog
import com.welbeno.plex.R
import com.welbeno.plex.databinding.DialogShareBinding

class ShareDialog(activity: FragmentActivity) : BaseDialog<DialogShareBinding>(activity, R.style.FullScreenDialogStyle, DialogShareBinding::inflate) {
    /**
     * Both fields are read once in onCreate, so they must be set before the dialog is first shown.
     */
    var message = ""
    var invited = false
    /**
     * Must be assigned before invite or rules is tapped; cancel runs before it is called.
     */
    lateinit var block: (Boolean) -> Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Clicks within 300 ms of the last handled one are ignored.
        var lastContainerClick = 0L
        binding.container.setOnClickListener {
            val now = System.currentTimeMillis()
            if (now - lastContainerClick >= 300L) {
                lastContainerClick = now
                cancel()
            }
        }
        // Consumes taps on the content so they do not reach the container.
        var lastContentClick = 0L
        binding.contentContainer.setOnClickListener {
            val now = System.currentTimeMillis()
            if (now - lastContentClick >= 300L) {
                lastContentClick = now
            }
        }
        // Replaces all paint flags with only the underline flag.
        binding.tvInviteRules.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        binding.tvMessage.text = message
        if (invited) binding.btnInvite.setText(R.string.copy_invitation_code)
        var lastRulesClick = 0L
        binding.tvInviteRules.setOnClickListener {
            val now = System.currentTimeMillis()
            if (now - lastRulesClick >= 300L) {
                lastRulesClick = now
                cancel()
                block(false)
            }
        }
        var lastInviteClick = 0L
        binding.btnInvite.setOnClickListener {
            val now = System.currentTimeMillis()
            if (now - lastInviteClick >= 300L) {
                lastInviteClick = now
                cancel()
                block(true)
            }
        }
        var lastFeedbackClick = 0L
        binding.btnFeedback.setOnClickListener {
            val now = System.currentTimeMillis()
            if (now - lastFeedbackClick >= 300L) {
                lastFeedbackClick = now
                cancel()
            }
        }
    }
}
