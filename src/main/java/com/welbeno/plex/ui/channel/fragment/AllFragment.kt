/*
 * Shows every channel group as an expandable tree, filling the shared section adapter from the
 * groups the hosting activity supplies. The scroll position and the set of expanded group ids are
 * saved to the settings store as a ListScrollState string when the view is destroyed. The next
 * updateSections call reads that string back. When asked to, and while the VPN is connected,
 * updateSections finds the current channel or group, expands its ancestors and scrolls it near the
 * middle of the list instead of restoring the saved position.
 */
package com.welbeno.plex.ui.channel.fragment

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.channel.ChannelAdapterCallbacks
import app.channel.ListScrollState
import channel.filterGroup
import app.activity.DebouncedClickHost
import com.evnozo.core.repository.entity.Channel
import com.evnozo.core.repository.entity.ChannelGroup
import expandable.ChannelSection
import app.util.dp
import app.vpn.ConnectionState
import java.util.LinkedList

class AllFragment : ChannelFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val fb = binding

        // The smart-connection button hands Channel.EMPTY and position 0 to the activity through
        // connectChannel, then logs an analytics event.
        fb.btnSmartConnection.setDebouncedClickListener {
            connectChannel(Channel.EMPTY, 0)
            service.analytics.logEvent(null, "click_auto_connect")
        }
    }

    override fun saveScrollPosition() {
        val settings = core.settingsStore
        val recycler = binding.recycler
        // The cast to ChannelGroup relies on only group sections being expandable, since
        // buildSection creates channel leaves with expanded set to false.
        val expandedIds = getSectionAdapter().sections.mapNotNull {
            if (it.expanded) (it.item as ChannelGroup).groupId else null
        }
        val manager = recycler.layoutManager as LinearLayoutManager
        val position = manager.findFirstVisibleItemPosition()
        // If no row is laid out at that position, the view is null and an empty string is stored,
        // which updateSections treats as no saved state.
        val view = manager.findViewByPosition(position)
        settings.setChannelScrollStatus(
            if (view == null) "" else ListScrollState(position, view.top, expandedIds).toString()
        )
    }

    override fun onFavoriteChanged(fav: Int, section: ChannelSection, isToFavorite: Boolean) {
        // Every section in the adapter's list whose channel has tagId equal to fav is updated and
        // rebound with a partial payload.
        val items = getSectionAdapter().sections.filter { it.item is Channel && (it.item as Channel).tagId == fav }

        items.forEach {
            (it.item as Channel).isFavorite = isToFavorite
            getSectionAdapter().refreshItems(it, payload = "change-favorite")
        }
    }

    override fun updateSections(connectSection: Boolean) {
        val items = (activity as? ChannelAdapterCallbacks)?.getChannelGroups().orEmpty().filter { it.groupId != -2 }

        binding.btnExpand.isVisible = items.isNotEmpty()

        val stateString = core.settingsStore.getChannelScrollStatus()
        // With no saved state, each top-level group and every group from its collectGroups is
        // marked expanded, so the first display is fully open at the default position and offset.
        val state = when (stateString.isEmpty()) {
            true -> ListScrollState().apply {
                expandedIds = LinkedList<Int>().apply { items.forEach { add(it.groupId); addAll(it.collectGroups().map { it.groupId }) } }
            }
            else -> ListScrollState(stateString)
        }

        val childTuple = items.map { item -> buildSection(item, null, state.expandedIds!!) }
        childTuple.firstOrNull { (it.item as? ChannelGroup)?.groupId == -2 }
            ?.let { filterGroup(it.children) }

        // Only top-level sections with no children are dropped here; empty nested groups stay.
        val sections = childTuple.filterTo(ArrayList()) { it.children.isNotEmpty() }

        val channelId = core.settingsStore.getCurrentChannelTagId()
        val groupId = core.settingsStore.getCurrentConnectionId()

        // Jumping to the selection needs the caller's request, a CONNECTED VPN and a positive
        // channel tag id or connection group id.
        if(connectSection && (core.vpn.state == ConnectionState.CONNECTED && (channelId > 0 || groupId > 0))) {
            val section: ChannelSection?

            if (channelId > 0) {
                val lastClick = core.settingsStore.getLastClickRecords()

                var groupSections: List<ChannelSection> = sections

                // The last-click records act as a path of group ids from the top level. For [3,
                // 7], the loop enters group 3 and then group 7 inside it, and the channel is
                // searched among group 7's children. An id that is not found is skipped, and the
                // next id is looked up at the same level.
                lastClick.forEach { groupId ->
                    val findAt = groupSections
                        .firstOrNull { (it.item as? ChannelGroup)?.groupId == groupId }
                    if (findAt == null)
                        return@forEach
                    groupSections = findAt.children
                }

                // If the channel is not on that path, every section and all its descendants are
                // searched by tagId.
                section = groupSections.firstOrNull { (it.item as? Channel)?.tagId == channelId }
                    ?: LinkedList(sections).apply { sections.forEach { addAll(it.allDescendants()) } }
                        .firstOrNull { (it.item as? Channel)?.tagId == channelId }
            } else {
                section = findSectionByGroupId(groupId, sections)
            }

            if (section != null) {
                // 展开父级链路，保证该节点可见
                var p: ChannelSection? = section.parent
                // Ancestors must be expanded before submitting, otherwise the section may be
                // missing from the adapter's flat list and indexOf returns -1.
                while (p != null) { p.expanded = true; p = p.parent }
                getSectionAdapter().submitSections(sections)

                val idx = getSectionAdapter().sections.indexOf(section)
                // The offset places the row roughly mid-screen: with a height of 1000 px and
                // dp(25) giving 50 px, it lands 450 px from the top.
                val offset = (binding.recycler.height / 2) - dp(25)

                (binding.recycler.layoutManager as LinearLayoutManager)
                    .scrollToPositionWithOffset(idx, offset)

                // Selected means not everything is expanded, so the button's next click in
                // ChannelFragment expands all sections.
                binding.btnExpand.isSelected = !getSectionAdapter().isAllExpanded()
                return
            }
        }

        // When no section was found or the jump was not requested, the saved or default position
        // is restored instead.
        getSectionAdapter().submitSections(sections)
        binding.also {
            (it.recycler.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(state.position, state.offset)
            it.btnExpand.isSelected = !getSectionAdapter().isAllExpanded()
        }
    }

    override fun onDestroyView() {
        // The state is saved before super so that the binding and its recycler are still
        // available.
        saveScrollPosition()
        super.onDestroyView()
    }
}
