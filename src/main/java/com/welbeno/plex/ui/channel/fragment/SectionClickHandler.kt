/*
 * Handles a click on a channel-list row in two steps. It first stores in the settings the ids of
 * the ChannelGroup ancestors above the row, ordered root first. It then connects: a group row
 * connects with the empty channel and its group id, and a channel row connects with that channel
 * and group 0. Each connect also logs an event.
 */
package com.welbeno.plex.ui.channel.fragment

import com.evnozo.core.repository.entity.Channel
import com.evnozo.core.repository.entity.ChannelGroup
import expandable.ChannelSection

class SectionClickHandler(
    private val fragment: ChannelFragment
) : ((ChannelSection) -> Unit) {
    override fun invoke(section: ChannelSection) {
        fragment.component.settings.run {
            // Save last clicks
            val lastClickGroups = mutableListOf<Int>().also { groups ->
                var parent: ChannelSection? = section.parent
                // The walk stops at the first ancestor that is not a ChannelGroup. Inserting at
                // index 0 puts the outermost group first, so a channel under group 7 inside group
                // 3 records [3, 7], and a top-level row records an empty list.
                while (parent != null && parent.data is ChannelGroup) {
                    groups.add(0, (parent.data as ChannelGroup).groupId)
                    parent = parent.parent
                }
            }
            setLastClickRecords(lastClickGroups)

            // Connect to target
            section.data.let {
                // When the data is neither a group nor a channel, the last clicks are still saved
                // but no connection is made.
                when (it) {
                    is ChannelGroup -> {
                        fragment.connectChannel(Channel.EMPTY, it.groupId)
                        fragment.service.eventLogger.logEvent(null, "click_group_connect")
                    }
                    is Channel -> {
                        fragment.connectChannel(it, 0)
                        fragment.service.eventLogger.logEvent(null, "click_channel_connect")
                    }
                }
            }
        }
    }
}
