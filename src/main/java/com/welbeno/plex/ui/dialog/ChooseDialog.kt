/*
 * Shows a message with two choice buttons and a cancel icon, and reports which button was picked
 * through callback. Callers set messageText and the button texts, directly or through the
 * companion helpers, before the dialog is first shown. onCreate copies them into the views once
 * and gives each button its own listener and its own LongRef, so debouncing is per button.
 */
package com.welbeno.plex.ui.dialog

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.evnozo.core.app.base.BaseDialog
import com.welbeno.plex.R
import databinding.DialogChooseBinding
import kotlin.jvm.internal.Ref.LongRef

class ChooseDialog(activity: FragmentActivity) :
        BaseDialog<DialogChooseBinding>(activity, R.style.DialogTheme, DialogChooseBinding::inflate) {

    /**
     * Receives true for the first button and false for the second; the cancel icon never calls it,
     * and it must be set before either button is tapped.
     */
    lateinit var callback: (isFirst: Boolean) -> kotlin.Unit

    var firstButtonText = ""
    var secondButtonText = ""
    var messageText = ""

    companion object {
        @JvmStatic
        fun ChooseDialog.setFirstButtonText(id: Int) {
            // An id of 0 or less clears the text instead of reading a resource.
            firstButtonText =
                if (id <= 0) "" else context.getString(id)
        }

        @JvmStatic
        fun ChooseDialog.setSecondButtonToDeviceAppend() {
            secondButtonText = context.getString(R.string.device_append)
        }

        @JvmStatic
        fun ChooseDialog.setMessage(
            id: Int = 0,
            message: String = ""
        ) {
            // A positive id wins over message; otherwise the given message is used as is.
            messageText = if (id <= 0) message else context.getString(id)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        bind.tvMessage.text = messageText
        bind.btnFirst.text = firstButtonText
        bind.btnSecond.text = secondButtonText

        bind.btnFirst.setOnClickListener(ChooseFirstClickListener(
            lastClick = LongRef(),
            dialog = this
        ))

        bind.btnSecond.setOnClickListener(ChooseSecondClickListener(
            lastClick = LongRef(),
            dialog = this
        ))

        bind.ivCancel.setOnClickListener(ChooseCancelClickListener(
            lastClick = LongRef(),
            dialog = this
        ))
    }
}
