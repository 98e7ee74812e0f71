/*
 * Works like ProgressDialog, but is bound to LoginActivity and harder to close by accident:
 * touches outside it do not close it. Back both closes it and passes the press on to the activity.
 * message is copied into the view only in onCreate, and setLoading ignores calls once the activity
 * is finishing or destroyed.
 */
package com.welbeno.plex.ui.dialog

import android.app.Activity
import android.os.Bundle
import com.evnozo.core.app.base.BaseDialog
import com.welbeno.plex.R
import com.welbeno.plex.databinding.DialogProgressBinding
import com.welbeno.plex.ui.login.LoginActivity

class ProgressKeepDialog(
    activity: LoginActivity
) : BaseDialog<DialogProgressBinding>(
    activity,
    R.style.DialogTheme,
    DialogProgressBinding::inflate
) {
    val activity: Activity = activity
    var message: String = ""

    /**
     * Forwarding Back means a single press both hides the progress and runs the activity's own
     * back handling.
     */
    override fun onBackPressed() {
        cancel()
        activity.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, so it applies from the first show onward.
        setCanceledOnTouchOutside(false)
        binding.tvMessage.text = message
    }

    fun display(loading: Boolean) = setLoading(loading)

    fun setLoading(loading: Boolean) {
        if (!activity.isFinishing && !activity.isDestroyed)
            if (loading)
                show()
            else
                dismiss()
    }
}
