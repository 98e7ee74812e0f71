/*
 * Pairs a label's text with a list of initials that is always empty; the component functions allow
 * destructuring as (labels, text).
 */
package labels

/**
 * An app label as the per-app proxy list sorts and indexes it: [labels] are the spelled-out
 * initials of a label in a script that sorts by spelling (none is known here, so the list is
 * empty) and [text] the label itself, which the list then sorts by.
 */
class LabelKey(val text: String) {
    val labels: List<String> = emptyList()

    operator fun component1(): List<String> = labels
    operator fun component2(): String = text
}
