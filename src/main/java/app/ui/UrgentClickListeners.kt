/*
 * Adapts a (Boolean) -> Unit callback into two no-argument click handlers, one passing true and
 * one passing false.
 */
package app.ui

/** The urgent message's "ensure" button: the message's callback with true (route by its uri). */
class ConfirmClickListener(private val callback: (Boolean) -> Unit) : () -> Unit {
    override fun invoke() = callback(true)
}

/** The urgent message's "not remind" button: the message's callback with false (stored as shown). */
class NotRemindClickListener(private val callback: (Boolean) -> Unit) : () -> Unit {
    override fun invoke() = callback(false)
}
