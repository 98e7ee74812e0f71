/*
 * Declares the calls for lines and groups, from server fetches to cache reads, favorites and
 * watch-time reports.
 */
package com.evnozo.core.repository

import com.evnozo.core.repository.entity.Channel
import com.evnozo.core.repository.entity.ChannelGroup
import com.evnozo.core.repository.common.Resource

/**
 * The server list: fetched from the server into the local cache, and read back from it.
 */
interface ChannelRepository {
    /** The cached smart channel, -4 when there is none. */
    suspend fun loadSmartChannel(): Resource<Channel>

    /**
     * Fetches one line by its tag id.
     */
    suspend fun fetchChannel(tagId: Int): Resource<Channel>

    /** Fetches the groups from the server and caches them. */
    suspend fun fetchChannelGroups(): Resource<List<ChannelGroup>>

    suspend fun fetchChannels(): Resource<List<Channel>>

    /** The cached groups under the root group, -4 when the cache is empty. */
    suspend fun observeChannels(): Resource<List<ChannelGroup>>

    /**
     * Returns nothing, so callers cannot see whether the report arrived.
     */
    suspend fun reportWatchTime(channelId: Int, time: Long)

    /**
     * Sets or clears the favorite mark of a tag id.
     */
    suspend fun toggleFavorite(tagId: Int, favorite: Boolean): Resource<Int>
}
