/*
 * Watches the remark field and, after every change, sets its text colour to R.color.text, so any
 * other colour given to the field lasts only until the next edit. It is registered after the
 * prefill in onCreate, so only later edits trigger it; the other two callbacks do nothing.
 */
package com.welbeno.plex.ui.dialog

import android.text.Editable
import android.text.TextWatcher
import androidx.core.content.ContextCompat
import com.welbeno.plex.R
import databinding.DialogDeviceRemarkBinding

class RemarkTextWatcher(
    private val binding: DialogDeviceRemarkBinding,
    private val dialog: DeviceRemarkDialog
): TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        binding.editText.setTextColor(ContextCompat.getColor(dialog.context, R.color.text))
    }
}
