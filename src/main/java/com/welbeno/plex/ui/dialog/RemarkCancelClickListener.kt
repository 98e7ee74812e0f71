/*
 * Closes a DeviceRemarkDialog when tapped, without calling its callback, and ignores taps that
 * come less than 300 ms after the last accepted one.
 */
package com.welbeno.plex.ui.dialog

import android.view.View
import kotlin.jvm.internal.Ref.LongRef

class RemarkCancelClickListener(
    private val lastClick: LongRef,
    private val dialog: DeviceRemarkDialog
): View.OnClickListener {
    override fun onClick(v: View?) {
        val t = System.currentTimeMillis()
        if (t - lastClick.element >= 300L) {
            lastClick.element = t
            dialog.cancel()
        }
    }
}
