/*
 * Closes a ChooseDialog when its cancel icon is tapped, ignoring taps less than 300 ms after the
 * last accepted one; the LongRef holds that time and is created per button in
 * ChooseDialog.onCreate.
 */
package com.welbeno.plex.ui.dialog

import android.view.View
import kotlin.jvm.internal.Ref.LongRef

class ChooseCancelClickListener(
    private val lastClick: LongRef,
    private val dialog: ChooseDialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val t = System.currentTimeMillis()
        if (t - lastClick.element >= 300L) {
            lastClick.element = t
            dialog.cancel()
        }
    }
}
