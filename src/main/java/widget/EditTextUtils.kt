/*
 * Reads an EditText as a String and gives an empty string for null text; getText, readText and the
 * text() extension all go through textOf.
 */
package widget

import android.widget.EditText

/**
 * The text of an edit field as typed (not trimmed), under the names callers use.
 */
object EditTextUtils {

    @JvmStatic
    fun textOf(editText: EditText): String = editText.text?.toString() ?: ""

    @JvmStatic
    fun getText(editText: EditText): String = textOf(editText)

    @JvmStatic
    fun readText(editText: EditText): String = textOf(editText)
}

fun EditText.text(): String = EditTextUtils.textOf(this)
