/*
 * Shared no-op action; CommonDialog buttons default to it, so tapping them only closes the dialog.
 */
package com.welbeno.plex.ui.dialog

object CommonDialogEmptyAction : () -> Unit {
    override fun invoke() {
        // do-nothing
    }
}
