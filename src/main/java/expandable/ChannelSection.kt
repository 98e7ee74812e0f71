/*
 * Nodes link upward through parent and downward through children, so depth and descendants are
 * worked out by walking the tree on each call. A line under a group under a top-level group has
 * depth 3.
 */
package expandable

/**
 * One node of the server list's tree: a group (with its sub groups and lines as [children]) or a line.
 * [type] is the row's layout, which is also its view type in [ExpandableSectionAdapter].
 */
class ChannelSection(
    val data: Any,
    val type: Int,
    @JvmField val parent: ChannelSection?,
    children: MutableList<ChannelSection>,
    @JvmField var expanded: Boolean,
    var selected: Boolean
) {
    /**
     * An ArrayList that is passed in is kept as is, so the caller's list and children are one
     * object; any other list is copied.
     */
    val children: ArrayList<ChannelSection> = children as? ArrayList ?: ArrayList(children)

    val item: Any get() = data
    val layoutRes: Int get() = type
    val isExpanded: Boolean get() = expanded

    /** The depth: 1 for a top-level section, 2 for its children ... */
    fun tree(): Int = 1 + (parent?.tree() ?: 0)

    /** Every section under this one, depth first. */
    fun allDescendants(): List<ChannelSection> = children.flatMap { listOf(it) + it.allDescendants() }
}
