/*
 * Handles CommonDialog's first button: after the 300 ms check it cancels the dialog and then runs
 * firstButtonAction, read at tap time so a reassignment made after onCreate still applies.
 */
package com.welbeno.plex.ui.dialog

import android.view.View
import kotlin.jvm.internal.Ref.LongRef

class CommonDialogFirstClickListener(
    private val lastClick: LongRef,
    private val dialog: CommonDialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val t = System.currentTimeMillis()
        if (t - lastClick.element >= 300L) {
            lastClick.element = t
            dialog.cancel()
            dialog.firstButtonAction()
        }
    }
}
