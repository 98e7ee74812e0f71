/*
 * One ordering, lowercase name then tag id, is shared by the search results comparator and the
 * Favorites section comparator, and each of them unwraps its item to a Channel first.
 */
package app.channel

import com.evnozo.core.repository.entity.Channel
import com.welbeno.plex.ui.channel.SearchActivity
import expandable.ChannelSection

/** The order of lines in a flat list (search results, the Favorites tab): by name, then tag id. */
private val channelOrder = compareBy<Channel>({ it.name.lowercase() }, { it.tagId })

/** Orders search results by their lines. */
class ChannelComparator : Comparator<SearchActivity.ResultItem> {
    // Names that differ only in case, such as "Tokyo" and "tokyo", tie and fall through to tagId.
    override fun compare(a: SearchActivity.ResultItem, b: SearchActivity.ResultItem) = channelOrder.compare(a.channel, b.channel)
}

/** Orders the Favorites tab's line sections. */
val channelSectionListView_sortWithComparator = Comparator<ChannelSection> { a, b -> channelOrder.compare(a.data as Channel, b.data as Channel) }
