/*
 * Shows a guide dialog with cancel and OK buttons. Both buttons close it, and OK also runs the
 * caller-supplied onConfirm after closing. Each button has its own listener that ignores clicks
 * arriving within 300 ms of the last accepted one, so a double tap cannot fire the callback twice.
 */
package com.welbeno.plex.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.evnozo.core.app.base.BaseDialog
import com.welbeno.plex.R
import com.welbeno.plex.databinding.DialogGuideBinding
import kotlin.jvm.internal.Ref.LongRef

class GuideDialog(context: Context) : BaseDialog<DialogGuideBinding>(
    context,
    R.style.DialogTheme,
    GuideDialogInflater
) {

    /**
     * Set this before the user taps OK. The default does nothing, so if it is left unset, OK only
     * closes the dialog.
     */
    var onConfirm: () -> Unit = DEFAULT_CALLBACK

    companion object {
        @JvmField
        val DEFAULT_CALLBACK: () -> Unit = {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.btnCancel.setOnClickListener(GuideCancelClickListener(this))
        binding.btnOK.setOnClickListener(GuideConfirmClickListener(this))
    }
}

private object GuideDialogInflater : (LayoutInflater) -> DialogGuideBinding {
    override fun invoke(inflater: LayoutInflater) =
        DialogGuideBinding.inflate(inflater)
}

/**
 * lastClick starts at 0, so the first click passes the 300 ms check, because the current time in
 * milliseconds is far larger than 300.
 */
private class GuideCancelClickListener(private val dialog: GuideDialog) : View.OnClickListener {
    private val lastClick = LongRef()
    override fun onClick(view: View?) {
        val currentClick = System.currentTimeMillis()
        if (currentClick - lastClick.element >= 300) {
            lastClick.element = currentClick
            dialog.cancel()
        }
    }
}

private class GuideConfirmClickListener(private val dialog: GuideDialog) : View.OnClickListener {
    private val lastClick = LongRef()
    override fun onClick(view: View?) {
        val currentClick = System.currentTimeMillis()
        if (currentClick - lastClick.element >= 300) {
            lastClick.element = currentClick
            // cancel runs before onConfirm, so the callback runs while the dialog is already
            // closing.
            dialog.cancel()
            dialog.onConfirm()
        }
    }
}
