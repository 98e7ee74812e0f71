/*
 * Lets the user edit a remark and hands the trimmed text to callback on confirm, while cancel only
 * closes the dialog. The field is prefilled from remark with the cursor at its end. A text watcher
 * resets the text colour on each edit, and each button gets its own debounce LongRef.
 */
package com.welbeno.plex.ui.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.evnozo.core.app.base.BaseDialog
import com.welbeno.plex.R
import databinding.DialogDeviceRemarkBinding
import kotlin.jvm.internal.Ref.LongRef

class DeviceRemarkDialog(activity: FragmentActivity) :
    BaseDialog<DialogDeviceRemarkBinding>(activity, R.style.DialogTheme, DialogDeviceRemarkBinding::inflate) {

    /**
     * Receives the dialog itself, so the caller decides when to close it, because confirm does not
     * cancel the dialog.
     */
    lateinit var callback: (dialog: Dialog, remark: String) -> kotlin.Unit

    var remark = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        bind.editText.setText(remark)
        bind.editText.setSelection(remark.length)
        bind.editText.addTextChangedListener(RemarkTextWatcher(
            binding = bind,
            dialog = this
        ))

        bind.btnConfirm.setOnClickListener(RemarkConfirmClickListener(
            lastClick = LongRef(),
            dialog = this,
            binding = bind
        ))

        bind.btnCancel.setOnClickListener(RemarkCancelClickListener(
            lastClick = LongRef(),
            dialog = this
        ))
    }

}
