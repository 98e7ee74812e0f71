/*
 * Shows an upgrade prompt whose text and forced mode are read from fields set before creation.
 * When forced, back and outside touches cannot dismiss it and the second button is hidden. In that
 * mode the first button keeps the dialog open while running confirmAction.
 */
package com.welbeno.plex.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import com.evnozo.core.app.base.BaseDialog
import com.welbeno.plex.R
import com.welbeno.plex.databinding.DialogUpgradeBinding

class UpgradeDialog(context: Context) : BaseDialog<DialogUpgradeBinding>(context, R.style.DialogTheme, DialogUpgradeBinding::inflate) {

    var message = ""
    var forced = false
    /**
     * Defaults to doing nothing, so if it is unset the first button only closes a non-forced
     * dialog.
     */
    var confirmAction: () -> Unit = { }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.tvMessage.text = message
        setCancelable(!forced)
        setCanceledOnTouchOutside(!forced)
        binding.btnSecond.visibility = if (forced) View.GONE else View.VISIBLE

        // Clicks within 300 ms of the last handled one are ignored.
        var lastFirstClick = 0L
        binding.btnFirst.setOnClickListener {
            val now = System.currentTimeMillis()
            if (now - lastFirstClick >= 300L) {
                lastFirstClick = now
                // Forced mode skips cancel, so the dialog stays on screen after confirmAction
                // runs.
                if (!forced) {
                    cancel()
                }
                confirmAction()
            }
        }
        var lastSecondClick = 0L
        binding.btnSecond.setOnClickListener {
            val now = System.currentTimeMillis()
            if (now - lastSecondClick >= 300L) {
                lastSecondClick = now
                cancel()
            }
        }
    }
}
