/*
 * Deduplicates a children list in place.
 */
package channel

import com.evnozo.core.repository.entity.Channel
import expandable.ChannelSection

/** Keeps each line of the Favorites group once (by tag id). */
fun filterGroup(children: MutableList<ChannelSection>) {
    val seen = HashSet<Int>()
    // add returns false for a repeated tagId, so the first entry stays; non-Channel entries are
    // kept.
    children.retainAll { (it.data as? Channel)?.let { channel -> seen.add(channel.tagId) } ?: true }
}
