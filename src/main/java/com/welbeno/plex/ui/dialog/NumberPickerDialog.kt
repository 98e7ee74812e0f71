/*
 * Lets the user pick an integer in min..max from a wheel anchored at the bottom of the screen, and
 * reports the choice through the saveJob deferred. onCreate builds one string per value, scrolls
 * to selectedValue, and wires the confirm and cancel listeners. min, max and selectedValue are
 * read only there, so they must be set before the first show. Confirm completes saveJob with an
 * in-range number, and any close reaches onDetachedFromWindow, which cancels it. An awaiting
 * caller therefore gets either a value or a CancellationException.
 */
package com.welbeno.plex.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.EditText
import kotlinx.coroutines.CompletableDeferred
import com.evnozo.core.app.base.BaseDialog
import com.welbeno.plex.R
import com.welbeno.plex.databinding.DialogNumberPickerBinding
import com.welbeno.plex.ui.setting.SettingActivity
import util.showToast
import kotlin.jvm.internal.Ref.LongRef

class NumberPickerDialog(context: SettingActivity) : BaseDialog<DialogNumberPickerBinding>(
    context,
    R.style.DialogTheme,
    DialogNumberPickerBinding::inflate
) {
    var min: Int = 1080
    var max: Int = 65482
    var selectedValue: Int = 1080
    /** SettingActivity's name for [selectedValue]. */
    var selectedPort: Int by this::selectedValue
    /**
     * Once completed, later complete or cancel calls on it have no effect.
     */
    val saveJob = CompletableDeferred<Int>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window?.apply {
            val lp = attributes
            // Sets the window width to the full screen width in pixels, so the picker spans the
            // bottom edge.
            lp?.width = this@NumberPickerDialog.context.resources.displayMetrics.widthPixels
            attributes = lp
            setGravity(Gravity.BOTTOM)
        }

        binding.tvRange.text = "$min - $max"
        // With the defaults 1080..65482, this list holds 64403 strings, all created at once.
        val values = ArrayList<String>(max - min + 1)
        for (value in min..max) values.add(value.toString())
        // A selectedValue outside min..max is not in the list, so the wheel starts at index 0,
        // which is min.
        val index = values.indexOf(selectedValue.toString()).takeIf { it != -1 } ?: 0
        binding.wheelView.apply {
            this.values.clear()
            this.values.addAll(values)
            scrollToIndex(index)
        }

        binding.tvEnsure.setOnClickListener(PortConfirmClickListener(binding, this))
        binding.tvCancel.setOnClickListener(PortCancelClickListener(this))
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // After a confirm the deferred is already completed, so this call does nothing. Otherwise
        // it cancels the deferred and wakes awaiting callers with cancellation.
        saveJob.cancel(null)
    }
}

private class PortCancelClickListener(private val dialog: NumberPickerDialog) : View.OnClickListener {
    private val lastClick = LongRef()
    override fun onClick(view: View?) {
        val currentClick = System.currentTimeMillis()
        if (currentClick - lastClick.element >= 300) {
            lastClick.element = currentClick
            dialog.cancel()
        }
    }
}

private class PortConfirmClickListener(
    private val binding: DialogNumberPickerBinding,
    private val dialog: NumberPickerDialog,
) : View.OnClickListener {
    private val lastClick = LongRef()
    override fun onClick(view: View?) {
        val currentClick = System.currentTimeMillis()
        if (currentClick - lastClick.element >= 300) {
            lastClick.element = currentClick
            // If there is no selected value or the text is not numeric, the click does nothing,
            // even though the 300 ms timestamp was already updated.
            val value = binding.wheelView.getSelectValue() ?: return
            val number = value.toIntOrNull() ?: return
            // The wheel item can be edited as text, so the number is checked against the range
            // again. For example, 70000 with the default max 65482 fails and shows the range
            // toast.
            if (number in dialog.min..dialog.max) {
                dialog.saveJob.complete(number)
                dialog.cancel()
            } else {
                dialog.context.showToast(
                    dialog.context.getString(
                        R.string.invalid_socks_port,
                        dialog.min,
                        dialog.max
                    )
                )
                // Put the snapped item's text back into the edited field
                val editText = binding.wheelView.run {
                    snapHelper.findSnapView(layoutManager)
                } as? EditText
                if (editText != null) {
                    val snapPos = binding.wheelView.layoutManager.getPosition(editText)
                    if (snapPos >= 0) {
                        with(binding.wheelView) {
                            // The modulo maps any position at or past values.size back into the
                            // list, for example values.size + 3 to index 3. selectAll then lets
                            // the user type over the restored text at once.
                            editText.setText(values[snapPos % values.size])
                        }
                        editText.selectAll()
                    }
                }
            }
        }
    }
}
