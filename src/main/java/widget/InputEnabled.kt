/*
 * Only the enabled state changes; the text and the other view properties stay as they are.
 */
package widget

import android.widget.EditText

/** Lets the user type in the field, or not. */
fun EditText.setInputEnabled(enabled: Boolean) {
    isEnabled = enabled
}
