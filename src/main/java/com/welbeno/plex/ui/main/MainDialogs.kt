/*
 * Gives the main screen's names to the dialog kit's fields. Each extension either reads a string
 * resource through the dialog's context into a text field or renames a property, so setting one of
 * these writes straight through to the dialog.
 */
package com.welbeno.plex.ui.main

import com.welbeno.plex.R
import com.welbeno.plex.ui.dialog.ChooseDialog
import com.welbeno.plex.ui.dialog.ShareDialog

// The dialog kit under the names the main screen uses.

fun ChooseDialog.setMessage(id: Int) {
    messageText = context.getString(id)
}

/** The first button's text (its answer is true). */
fun ChooseDialog.setConfirmText(id: Int) {
    firstButtonText = context.getString(id)
}

/** The second button (its answer is false: the main screen then opens the plans). */
fun ChooseDialog.showCancel() {
    // The label always comes from alert_button_to_purchase, whatever the caller wanted.
    secondButtonText = context.getString(R.string.alert_button_to_purchase)
}

var ChooseDialog.resultCallback: (Boolean) -> Unit
    get() = callback
    set(value) { callback = value }

var ShareDialog.resultCallback: (Boolean) -> Unit
    get() = block
    set(value) { block = value }

fun com.welbeno.plex.ui.dialog.CommonDialog.setMessageText(id: Int = 0, text: String = "") {
    // An id of zero or below skips the resource lookup and uses text, so callers pass one or the
    // other.
    message = if (id <= 0) text else context.getString(id)
}

/** The message's gravity (null keeps the layout's). */
var com.welbeno.plex.ui.dialog.CommonDialog.messageGravity: Int?
    get() = gravity
    set(value) { gravity = value }

/** A forced upgrade cannot be dismissed. */
var com.welbeno.plex.ui.dialog.UpgradeDialog.force: Boolean
    get() = forced
    set(value) { forced = value }

var com.welbeno.plex.ui.dialog.UpgradeDialog.onConfirm: () -> Unit
    get() = confirmAction
    set(value) { confirmAction = value }
