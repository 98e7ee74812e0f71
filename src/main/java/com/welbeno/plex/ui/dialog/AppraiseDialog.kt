/*
 * Shows a three-button rating prompt and reports the choice through block: the feedback button
 * passes false, the ensure button passes true, and the dismiss button only closes the dialog. Each
 * button has its own listener with its own lastClick time, so a tap on one button never blocks a
 * tap on another.
 */
package com.welbeno.plex.ui.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.evnozo.core.app.base.BaseDialog
import com.welbeno.plex.R
import databinding.DialogAppraiseBinding

class AppraiseDialog(activity: FragmentActivity) :
        BaseDialog<DialogAppraiseBinding>(activity, R.style.DialogTheme, DialogAppraiseBinding::inflate) {

    /**
     * Must be assigned before a feedback or ensure tap, or the lateinit access throws; the dismiss
     * button never reads it.
     */
    lateinit var block: (isLike: Boolean) -> Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        bind.btnFeedback.setOnClickListener ( object :View.OnClickListener {
            // Starts at 0, so the first tap always passes the 300 ms check; with taps at 1000,
            // 1200 and 1350 ms, the first and third run and the second is ignored.
            private var lastClick = 0L
            override fun onClick(v: View?) {
                val t = System.currentTimeMillis()
                if (t - lastClick >= 300L) {
                    lastClick = t
                    // cancel() runs before block, so the callback runs while the dialog is already
                    // closing.
                    cancel()
                    block(false)
                }
            }
        })
        bind.btnEnsure.setOnClickListener ( object :View.OnClickListener {
            private var lastClick = 0L
            override fun onClick(v: View?) {
                val t = System.currentTimeMillis()
                if (t - lastClick >= 300L) {
                    lastClick = t
                    cancel()
                    block(true)
                }
            }
        })

        bind.btnDismiss.setOnClickListener ( object :View.OnClickListener {
            private var lastClick = 0L
            override fun onClick(v: View?) {
                val t = System.currentTimeMillis()
                if (t - lastClick >= 300L) {
                    lastClick = t
                    cancel()
                }
            }
        })
    }
}
