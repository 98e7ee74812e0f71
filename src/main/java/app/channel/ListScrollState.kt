/*
 * The string constructor parses the same settings form that toString writes.
 */
package app.channel

/**
 * Where the All tab's list was left: the first visible row, its top offset, and the ids of the
 * expanded groups. Stored in the settings as its string form "position,offset,id;id;...".
 */
class ListScrollState(var position: Int = 0, var offset: Int = 0, var expandedIds: List<Int>? = null) {
    constructor(state: String) : this() {
        val parts = state.split(",")
        // Missing or malformed fields fall back to 0 and bad ids are dropped: "3,,7;x;9" gives
        // position 3, offset 0, ids [7, 9].
        position = parts.getOrNull(0)?.toIntOrNull() ?: 0
        offset = parts.getOrNull(1)?.toIntOrNull() ?: 0
        expandedIds = parts.getOrNull(2).orEmpty().split(";").mapNotNull { it.toIntOrNull() }
    }

    /**
     * Null ids round-trip as an empty list.
     */
    override fun toString(): String = "$position,$offset," + expandedIds.orEmpty().joinToString(";")
}
