/*
 * Asks the user to type the characters shown in a captcha image fetched through LoginViewModel,
 * then hands the typed text to the caller's block. The dialog requests an image in onCreate and
 * again each time the image is tapped, and routes the results to two callback classes that hold
 * the dialog. model and block are lateinit, so both must be assigned before show(), which triggers
 * onCreate and the first loadImageCode. Each button listener keeps its own timestamp and ignores
 * clicks within 300 ms of the last accepted one.
 */
package com.welbeno.plex.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.evnozo.core.app.base.BaseDialog
import com.welbeno.plex.R
import com.welbeno.plex.databinding.DialogImageCodeBinding
import kotlin.jvm.internal.Ref.LongRef
import app.model.async.LoginViewModel
import app.model.async.getImageCode
import widget.EditTextUtils

class ImageCodeDialog(val activity: FragmentActivity) : BaseDialog<DialogImageCodeBinding>(
    activity,
    R.style.DialogTheme,
    ImageCodeDialogInflater
) {

    lateinit var model: LoginViewModel

    val host: FragmentActivity get() = activity

    /**
     * Receives the non-empty typed code and is called before the dialog is dismissed.
     */
    lateinit var block: (String) -> Unit

    /**
     * Reads model, so calling this before model is assigned throws
     * UninitializedPropertyAccessException.
     */
    fun loadImageCode() {
        model.getImageCode {
            // Inside the builder, onResult and observe belong to the getImageCode receiver. The
            // callbacks are given this@ImageCodeDialog explicitly because a plain this would refer
            // to that receiver.
            onResult = ImageCodeCallback(this@ImageCodeDialog)
            observe(activity, CaptchaImageCallback(this@ImageCodeDialog))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.btnSend.setOnClickListener(ImageCodeSendClickListener(this))
        binding.imageView.setOnClickListener(ImageCodeRefreshClickListener(this))
        binding.btnFeedback.setOnClickListener(ImageCodeFeedbackClickListener(this))
        loadImageCode()
    }
}

private object ImageCodeDialogInflater : (LayoutInflater) -> DialogImageCodeBinding {
    override fun invoke(inflater: LayoutInflater) =
        DialogImageCodeBinding.inflate(inflater)
}

private class ImageCodeSendClickListener(private val dialog: ImageCodeDialog) : View.OnClickListener {
    private val lastClick = LongRef()
    override fun onClick(view: View?) {
        val currentClick = System.currentTimeMillis()
        if (currentClick - lastClick.element >= 300) {
            lastClick.element = currentClick
            val code = EditTextUtils.textOf(dialog.binding.editText)
            // Empty input is ignored and the dialog stays open, so the user can type again without
            // loading a new image.
            if (code.isNotEmpty()) {
                dialog.block(code)
                dialog.dismiss()
            }
        }
    }
}

private class ImageCodeRefreshClickListener(private val dialog: ImageCodeDialog) : View.OnClickListener {
    private val lastClick = LongRef()
    override fun onClick(view: View?) {
        val currentClick = System.currentTimeMillis()
        if (currentClick - lastClick.element >= 300) {
            lastClick.element = currentClick
            dialog.loadImageCode()
        }
    }
}

private class ImageCodeFeedbackClickListener(private val dialog: ImageCodeDialog) : View.OnClickListener {
    private val lastClick = LongRef()
    override fun onClick(view: View?) {
        val currentClick = System.currentTimeMillis()
        if (currentClick - lastClick.element >= 300) {
            lastClick.element = currentClick
            // The feedback button only dismisses the dialog; this listener triggers nothing else.
            dialog.dismiss()
        }
    }
}
