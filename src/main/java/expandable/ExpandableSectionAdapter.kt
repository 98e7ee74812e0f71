/*
 * Keeps the flat row list in step with the tree so RecyclerView positions stay valid.
 * submitSections rebuilds every row with a depth-first walk that enters only expanded sections.
 * expandSection and collapseSection splice one section's visible subtree in or out just after its
 * row and report exactly that range. The expanded flags live on the sections and are read afresh
 * at every walk.
 */
package expandable

import androidx.recyclerview.widget.RecyclerView
import app.ui.display.BasicViewHolder

/**
 * A RecyclerView adapter over a tree of [ChannelSection]s: [sections] are the rows shown, each
 * expanded section followed by its children. Expanding or collapsing inserts or removes the rows
 * under it and tells the section's row with the payload "change-expand-state" (animated) or a full
 * rebind.
 */
abstract class ExpandableSectionAdapter : RecyclerView.Adapter<BasicViewHolder>() {
    /** The top-level sections. */
    private var roots: List<ChannelSection> = emptyList()

    /** The rows shown. */
    val sections: MutableList<ChannelSection> = ArrayList()

    fun getSection(position: Int): ChannelSection = sections[position]

    override fun getItemCount(): Int = sections.size

    override fun getItemViewType(position: Int): Int = sections[position].type

    /** Every section that has children, at any depth. */
    fun allSections(): List<ChannelSection> =
        roots.flatMap { listOf(it) + it.allDescendants() }.filter { it.children.isNotEmpty() }

    /**
     * Kotlin's all is true on an empty list, so a tree where no section has children counts as
     * fully expanded.
     */
    fun isAllExpanded(): Boolean = allSections().all { it.expanded }

    fun isExpanded(): Boolean = isAllExpanded()

    /** Shows the tree of [roots], expanded where their sections say so. */
    fun submitSections(roots: List<ChannelSection>) {
        this.roots = roots
        sections.clear()
        roots.forEach { addVisible(it, sections) }
        notifyDataSetChanged()
    }

    /** Shows [list] as flat rows. */
    fun setSections(list: List<ChannelSection>) = submitSections(list)

    /**
     * Depth first, entering a child only if it is expanded. Example: A expanded, with children B
     * (collapsed, with child C) and D, gives A, B, D.
     */
    private fun addVisible(section: ChannelSection, out: MutableList<ChannelSection>) {
        out.add(section)
        if (section.expanded) section.children.forEach { addVisible(it, out) }
    }

    fun expandSection(section: ChannelSection, animate: Boolean) {
        if (section.expanded) return
        // The flag is set even when the section has no row, so its children appear once an
        // ancestor is expanded and the walk reaches it.
        section.expanded = true
        val position = sections.indexOf(section)
        // A section under a collapsed parent has no row: only its flag changes.
        if (position < 0) return
        val rows = ArrayList<ChannelSection>()
        section.children.forEach { addVisible(it, rows) }
        sections.addAll(position + 1, rows)
        notifyItemRangeInserted(position + 1, rows.size)
        refreshItems(section, if (animate) "change-expand-state" else null)
    }

    fun collapseSection(section: ChannelSection, animate: Boolean) {
        if (!section.expanded) return
        val position = sections.indexOf(section)
        if (position >= 0) {
            val rows = ArrayList<ChannelSection>()
            // Recounting from the current flags gives the same rows expandSection inserted, as
            // long as flags change only through these methods. Example: a row at 2 with children
            // C1 (expanded, one child) and C2 removes rows 3 to 5.
            section.children.forEach { addVisible(it, rows) }
            sections.subList(position + 1, position + 1 + rows.size).clear()
            notifyItemRangeRemoved(position + 1, rows.size)
        }
        section.expanded = false
        if (position >= 0) refreshItems(section, if (animate) "change-expand-state" else null)
    }

    fun expand(section: ChannelSection, animate: Boolean) = expandSection(section, animate)

    fun collapse(section: ChannelSection, animate: Boolean) = collapseSection(section, animate)

    /** Rebinds the row of [section] (with [payload], or fully when null). */
    fun refreshItems(section: ChannelSection, payload: Any? = null) {
        val position = sections.indexOf(section)
        if (position >= 0) notifyItemChanged(position, payload)
    }
}
