/*
 * Shows only the favourite channels, taken from the channel group with id -2 that the hosting
 * activity exposes. updateSections rebuilds the whole list as flat, parentless child rows, while
 * onFavoriteChanged edits that same adapter list one row at a time. On removal it finds the row by
 * tagId, and on addition it inserts a copy at its sorted position. Both paths finish by hiding the
 * smart-connection button when the adapter is empty, and a click on that button connects with the
 * same group id -2.
 */
package com.welbeno.plex.ui.channel.fragment

import android.os.Bundle
import android.view.View
import app.channel.ChannelAdapterCallbacks
import app.channel.channelSectionListView_sortWithComparator
import com.evnozo.core.repository.entity.Channel
import com.welbeno.plex.R
import expandable.ChannelSection

class FavoriteFragment : ChannelFragment() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The button starts hidden and is only shown again when updateSections or
        // onFavoriteChanged finds at least one row.
        binding.btnSmartConnection.visibility = View.GONE

        binding.btnSmartConnection.act {
            // -2 is the same group id that updateSections looks for, paired with the empty channel
            // instead of a concrete one.
            connectChannel(Channel.EMPTY, -2)
            service.eventLogger.logEvent(null, "click_auto_connect")
        }
    }

    /**
     * Both branches edit sectionAdapter.sections in place and notify only the single affected
     * position.
     */
    override fun onFavoriteChanged(position: Int, section: ChannelSection, added: Boolean) {
        val sections = sectionAdapter.sections
        if (!added) {
            // Rows are matched by tagId rather than by reference, because the rows here are
            // ChannelSection objects built in this class, not the caller's section. When nothing
            // matches, the method returns early without touching the button visibility.
            val targetSection = sections
                .firstOrNull {
                    val data = it.data
                    // section.data must be a Channel, or this cast throws. Rows whose data is not
                    // a Channel are skipped.
                    data is Channel && data.tagId == (section.data as Channel).tagId
                }
                ?: return

            val targetId = sectionAdapter.sections.indexOf(targetSection)
            // The -1 guard covers indexOf finding nothing, so a failed lookup never calls
            // removeAt.
            if (targetId > -1) {
                sectionAdapter.sections.removeAt(targetId)
                sectionAdapter.notifyItemRemoved(targetId)
            }
        } else {
            // The copy gets a null parent so it sits at the top level of this list. It keeps the
            // caller's children list itself rather than a copy of it.
            val favoriteSection = ChannelSection(
                data = section.data,
                type = section.type,
                parent = null,
                children = section.children,
                expanded = section.expanded,
                selected = section.selected
            )
            sections += favoriteSection
            // The sort runs after appending, so indexOf returns the row's final sorted place. For
            // example, if the comparator puts the new row first, notifyItemInserted receives 0.
            sections.sortWith(channelSectionListView_sortWithComparator)
            val favoriteId = sections.indexOf(favoriteSection)
            sectionAdapter.notifyItemInserted(favoriteId)
        }

        // свой smartConnection скрываем, если список пустой
        binding.btnSmartConnection.visibility =
            if (sectionAdapter.itemCount == 0) View.GONE else View.VISIBLE
    }

    /**
     * The list is empty when the activity does not implement ChannelAdapterCallbacks or has no
     * group with id -2. In that case setSections gets an empty list and the button is hidden.
     */
    override fun updateSections(force: Boolean) {
        // Only the group with groupId == -2
        val cbs = activity as? ChannelAdapterCallbacks
        val groupList = cbs?.channelGroups.orEmpty()
        val favGroup = groupList.firstOrNull { it.groupId == -2 }

        // Each channel becomes a collapsed, unselected leaf row that uses the child layout and has
        // no parent.
        val shortcuts: List<ChannelSection> = (favGroup?.subServers ?: emptyList())
            .map { ch ->
                ChannelSection(
                    data = ch,
                    type = R.layout.item_channel_child,
                    parent = null,
                    children = mutableListOf(),
                    expanded = false,
                    selected = false
                )
            }

        sectionAdapter.setSections(shortcuts)

        // Shortcut кнопку прячем, если список пустой
        binding.btnSmartConnection.visibility =
            if (sectionAdapter.itemCount == 0) View.GONE else View.VISIBLE
    }
}
