/*
 * Shows a full-screen dialog with a cancel icon and an action button, where the action runs the
 * caller's callback and then closes the dialog.
 */
package com.welbeno.plex.ui.dialog

import android.content.Context
import android.os.Bundle
import com.evnozo.core.app.base.BaseDialog
import com.welbeno.plex.R
import com.welbeno.plex.databinding.DialogNeedPurchaseBinding

class PurchaseDialog(context: Context) : BaseDialog<DialogNeedPurchaseBinding>(context, R.style.DialogTheme_Fullscreen, DialogNeedPurchaseBinding::inflate) {

    /**
     * Must be assigned before the action button is tapped, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var callback: () -> Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.apply {
            attributes = attributes?.apply {
                // Sizes the window to the full display so the dialog covers the whole screen.
                width = context.resources.displayMetrics.widthPixels
                height = context.resources.displayMetrics.heightPixels
            }
        }

        // Clicks within 300 ms of the last handled one are ignored.
        var lastCancelClick = 0L
        binding.ivCancel.setOnClickListener {
            val now = System.currentTimeMillis()
            if (now - lastCancelClick >= 300L) {
                lastCancelClick = now
                cancel()
            }
        }
        var lastActionClick = 0L
        binding.btnAction.setOnClickListener {
            val now = System.currentTimeMillis()
            if (now - lastActionClick >= 300L) {
                lastActionClick = now
                // The callback runs before cancel, so it fires while the dialog is still showing.
                callback()
                cancel()
            }
        }
    }

}
