/*
 * Confirm and logout buttons close the dialog and then run their callback; cancel only closes it.
 * Each button debounces on its own last-click time, a local captured by its listener.
 */
package com.welbeno.plex.ui.account

import android.content.Context
import android.os.Bundle
import com.evnozo.core.app.base.BaseDialog
import com.welbeno.plex.R
import com.welbeno.plex.databinding.DialogSetPasswordBinding

class SetPasswordDialog(
    context: Context
) : BaseDialog<DialogSetPasswordBinding>(
    context,
    R.style.DialogTheme,
    DialogSetPasswordBinding::inflate,
) {
    companion object {
        /**
         * Default for both callbacks, so a button whose callback was never set just closes the
         * dialog.
         */
        private val noOp = {}
    }

    var onConfirm: () -> Unit = noOp
    var onLogout: () -> Unit = noOp

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each button ignores clicks that come within 300 ms of its last handled click
        var lastConfirmClick = 0L
        binding.btnConfirm.setOnClickListener {
            val now = System.currentTimeMillis()
            // The start value of 0 lets the first click through; after a click handled at t, one
            // at t+200 is dropped and one at t+300 runs.
            if (now - lastConfirmClick >= 300L) {
                lastConfirmClick = now
                cancel()
                onConfirm()
            }
        }
        var lastLogoutClick = 0L
        binding.btnLogout.setOnClickListener {
            val now = System.currentTimeMillis()
            if (now - lastLogoutClick >= 300L) {
                lastLogoutClick = now
                cancel()
                onLogout()
            }
        }
        var lastCancelClick = 0L
        binding.btnCancel.setOnClickListener {
            val now = System.currentTimeMillis()
            if (now - lastCancelClick >= 300L) {
                lastCancelClick = now
                cancel()
            }
        }
    }
}
