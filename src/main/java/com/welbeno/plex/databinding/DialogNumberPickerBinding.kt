/*
 * Wraps the number-picker dialog's inflated layout and looks up its range label, wheel, confirm
 * and cancel texts once, at construction, so the dialog reads them as fields.
 */
package com.welbeno.plex.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.evnozo.core.widget.RecyclerWheelView
import com.welbeno.plex.R

// Binding of dialog_number_picker (NumberPickerDialog); out of the build with RecyclerWheelView.
class DialogNumberPickerBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * Each lookup uses !!, so a layout without one of these ids makes the constructor throw a
     * NullPointerException and no binding is returned.
     */
    @JvmField val tvRange: TextView = rootView.findViewById(R.id.tv_range)!!
    @JvmField val wheelView: RecyclerWheelView = rootView.findViewById(R.id.wheel_view)!!
    @JvmField val tvEnsure: TextView = rootView.findViewById(R.id.tv_ensure)!!
    @JvmField val tvCancel: TextView = rootView.findViewById(R.id.tv_cancel)!!
    override fun getRoot(): View = rootView
    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater) = DialogNumberPickerBinding(inflater.inflate(R.layout.dialog_number_picker, null, false))
    }
}
