/*
 * Holds a tree of groups whose children are channels and nested groups, kept either as object
 * lists or as comma separated id strings. resolveChildren builds the lists from the id strings by
 * looking ids up in flat lists of all groups and channels. encodeIds turns the lists back into id
 * strings. The two collect methods flatten the tree. They read only the lists, so ids must be
 * resolved before collecting.
 */
package com.evnozo.core.repository.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.LinkedList

@JsonClass(generateAdapter = true)
data class ChannelGroup(
    @Json(name = "id")
    var groupId: Int = 0,

    @Json(name = "name")
    var groupName: String = "",

    var level: Int = 0,

    var rank: Int = 0,

    var subServerIds: String = "",

    var subLevelIds: String = "",

    @Json(name = "country_flag")
    var countryFlag: String = "",

    @Json(name = "sub_servers")
    var subServers: List<Channel> = emptyList(),

    @Json(name = "sub_levels")
    var subLevels: List<ChannelGroup> = emptyList()
) {
    // Fills the child lists from the comma separated id strings, only when both lists are still empty.
    fun resolveChildren(groups: List<ChannelGroup>, channels: List<Channel>) {
        // If either list already has entries, nothing is resolved, and that includes nested
        // groups.
        if (subServers.isEmpty() && subLevels.isEmpty()) {
            val sServerIds = subServerIds.split(",")
            // Ids that are not numbers, or that match no channel tagId, are dropped by mapNotNull
            // rather than failing.
            subServers = sServerIds.mapNotNull { sId -> channels.firstOrNull { it.tagId == sId.toIntOrNull() } }
            val sLevelIds = subLevelIds.split(",")
            subLevels = sLevelIds.mapNotNull {
                // The matched group is resolved in place, so the shared instance in the groups
                // list gets its lists filled too.
                groups.firstOrNull { sItem -> sItem.groupId == it.toIntOrNull() }?.apply {
                    resolveChildren(groups, channels)
                }
            }
        }
    }

    // Writes the child lists back into the comma separated id strings, recursively.
    fun encodeIds() {
        subServerIds = subServers.map { it.tagId }.joinToString(separator = ",")
        subLevelIds = subLevels.map { it.groupId }.joinToString(separator = ",")
        subLevels.forEach { it.encodeIds() }
    }

    /**
     * Depth first, with this group's own channels before each subgroup's. A channel reached along
     * two paths appears twice.
     */
    fun collectChannels(): LinkedList<Channel> {
        return LinkedList<Channel>().apply {
            addAll(subServers)
            subLevels.forEach {
                addAll(it.collectChannels())
            }
        }
    }
    /**
     * Direct children come first, then each child's descendants. For example, if A has B and C,
     * and B has D, the result is [B, C, D].
     */
    fun collectGroups(): LinkedList<ChannelGroup> {
        return LinkedList<ChannelGroup>().apply {
            addAll(subLevels)
            subLevels.forEach {
                addAll(it.collectGroups())
            }
        }
    }
}
