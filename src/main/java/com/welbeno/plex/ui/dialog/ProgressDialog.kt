/*
 * Shows a message with a progress view and is opened or closed through setLoading, which does
 * nothing once the owning activity is finishing or destroyed. message must be set before the first
 * show, because onCreate copies it into the view only once.
 */
package com.welbeno.plex.ui.dialog

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.evnozo.core.app.base.BaseDialog
import com.welbeno.plex.R
import com.welbeno.plex.databinding.DialogProgressBinding

class ProgressDialog(
    activity: FragmentActivity
) : BaseDialog<DialogProgressBinding>(
    activity,
    R.style.DialogTheme,
    DialogProgressBinding::inflate
) {
    val activity: Activity = activity
    var message: String = ""

    init {
        setContentView(R.layout.dialog_progress)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.tvMessage.text = message
    }

    /**
     * Alias for setLoading.
     */
    fun display(loading: Boolean) = setLoading(loading)

    fun setLoading(loading: Boolean) {
        // Calling show on a finishing or destroyed activity can fail with a bad window token, so
        // both calls are skipped in that state.
        if (!activity.isFinishing && !activity.isDestroyed)
            if (loading)
                show()
            else
                dismiss()
    }
}
