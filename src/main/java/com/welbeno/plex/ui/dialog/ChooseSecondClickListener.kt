/*
 * Handles a tap on ChooseDialog's second button: once 300 ms have passed since the last accepted
 * tap, it cancels the dialog and then reports false through callback.
 */
package com.welbeno.plex.ui.dialog

import android.view.View
import kotlin.jvm.internal.Ref.LongRef

class ChooseSecondClickListener(
    private val lastClick: LongRef,
    private val dialog: ChooseDialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val t = System.currentTimeMillis()
        if (t - lastClick.element >= 300L) {
            lastClick.element = t
            dialog.cancel()
            dialog.callback(false)
        }
    }
}
