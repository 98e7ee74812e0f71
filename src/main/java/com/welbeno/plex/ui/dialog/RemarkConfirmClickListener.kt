/*
 * Confirms a DeviceRemarkDialog: after the 300 ms check it passes the field's trimmed text and the
 * dialog to callback, and the dialog stays open unless the callback closes it.
 */
package com.welbeno.plex.ui.dialog

import android.view.View
import databinding.DialogDeviceRemarkBinding
import kotlin.jvm.internal.Ref.LongRef

class RemarkConfirmClickListener(
    private val lastClick: LongRef,
    private val dialog: DeviceRemarkDialog,
    private val binding: DialogDeviceRemarkBinding
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val t = System.currentTimeMillis()
        if (t - lastClick.element >= 300L) {
            lastClick.element = t
            // Trimming turns "  a " into "a", so leading and trailing spaces never reach the
            // callback.
            val r = binding.editText.text.toString().trim()
            dialog.callback(dialog, r)
        }
    }
}
