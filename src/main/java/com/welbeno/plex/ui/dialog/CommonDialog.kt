/*
 * Builds a general alert with an optional title, a message and up to two buttons, each bound to an
 * action that runs after the dialog is cancelled. Callers fill the public fields or use the setter
 * helpers before showing the dialog; onCreate reads them once, so later changes do not reach the
 * views. Each button action defaults to a shared do-nothing object, so an unassigned button just
 * closes the dialog.
 */
package com.welbeno.plex.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import com.evnozo.core.app.base.BaseDialog
import com.welbeno.plex.R
import databinding.DialogCommonBinding
import kotlin.jvm.internal.Ref.LongRef

class CommonDialog(context: Context) :
        BaseDialog<DialogCommonBinding>(context, R.style.DialogTheme, CommonDialogBindingFactory) {

    var title = ""
    var message = ""
    var firstButtonText = ""
    var firstButtonAction: () -> kotlin.Unit = emptyAction
    var secondButtonText = ""
    var secondButtonAction: () -> kotlin.Unit = emptyAction
    /**
     * null leaves the message view's gravity as the layout set it; any value replaces it in
     * onCreate.
     */
    var gravity: Int? = null

    companion object {
        @JvmField
        val emptyAction = CommonDialogEmptyAction

        /**
         * DISMISS and DEFAULT_ACTION are the same object as emptyAction, so passing any of the
         * three gives a button that only closes the dialog.
         */
        @JvmField
        val DISMISS = emptyAction

        @JvmField
        val DEFAULT_ACTION = emptyAction

        @JvmStatic

        fun CommonDialog.setTitle(
            id: Int = 0,
            title: String = ""
        ) {
            this.title = if (id <= 0) title else context.getString(id)
        }

        @JvmStatic
        fun CommonDialog.setMessage(
            id: Int = 0,
            message: String = ""
        ) {
            this.message = if (id <= 0) message else context.getString(id)
        }

        /** The Java callers' form (as the Kotlin default-argument call compiles): a null [message] is the default "". */
        @JvmStatic
        fun setMessage(dialog: CommonDialog, id: Int, message: String?, mask: Int) = dialog.setMessage(id, message ?: "")
    }

    fun setFirstButton(id: Int, block: () -> kotlin.Unit) {
        firstButtonText = context.getString(id)
        firstButtonAction = block
    }

    /**
     * With two arguments, Dialog's own one-argument setTitle cannot match, so this calls the
     * companion extension, where a positive id wins and otherwise text is used.
     */
    fun setTitleText(id: Int = 0, text: String = "") = setTitle(id, text)

    fun setPositiveButton(id: Int, block: () -> kotlin.Unit) = setFirstButton(id, block)

    fun setNegativeButton(id: Int, block: () -> kotlin.Unit) = setSecondButton(id, block)

    fun setSecondButton(id: Int, block: () -> kotlin.Unit) {
        secondButtonText = context.getString(id)
        secondButtonAction = block
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (title.isNotEmpty()) {
            bind.tvTitle.text = title
        } else {
            bind.tvTitle.visibility = View.GONE
        }

        gravity?.let { bind.tvMessage.gravity = it }

        bind.tvMessage.text = message
        bind.btnFirst.text = firstButtonText
        bind.btnFirst.setOnClickListener(CommonDialogFirstClickListener(
            lastClick = LongRef(),
            dialog = this
        ))

        // An empty second text hides the button and leaves it without a listener, whereas the
        // first button is always shown, even with empty text.
        if (secondButtonText.isEmpty()) {
            bind.btnSecond.visibility = View.GONE
        } else {
            bind.btnSecond.text = secondButtonText
            bind.btnSecond.setOnClickListener(CommonDialogSecondClickListener(
                lastClick = LongRef(),
                dialog = this
            ))
        }
    }
}
