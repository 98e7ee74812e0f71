/*
 * Serves channels and channel groups from the local DAO hub and refreshes groups from the API.
 * fetchChannelGroups pulls the server list and puts a -2 group at its head if none is present. It
 * then flattens the tree under a synthetic root and replaces every stored group and channel with
 * the result. toggleFavorite changes local data first, then calls the API, and reverts the local
 * change if the call does not end with code 0. Every result is a RepositoryResult in which code 0
 * means success; other codes come from the HTTP status, the response body or ErrorMapper.
 */
package com.evnozo.core.repository

import api.ApiService
import app.channel2.DaoHub
import app.logging.Logger2
import com.evnozo.core.repository.entity.Channel
import com.evnozo.core.repository.entity.ChannelGroup
import com.evnozo.core.repository.common.Resource as RepositoryResult
import errors.ErrorMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

internal class ChannelRepositoryImpl(
    private val api: ApiService,
    val db: DaoHub,
) : ChannelRepository {

    /**
     * Reads only the local store; when no channel has this tag id the result carries code -4 and
     * no data.
     */
    override suspend fun fetchChannel(tagId: Int): RepositoryResult<Channel> {
        val dbChannel = db.channelDao.getChannelsByTagId(tagId)
        return if (dbChannel != null) RepositoryResult(code = 0, data = dbChannel) else RepositoryResult(-4)
    }

    /**
     * Returns code 0 even when the stored list is empty.
     */
    override suspend fun fetchChannels(): RepositoryResult<List<Channel>> {
        val channels = db.channelDao.getAllChannels()
        return RepositoryResult(code = 0, data = channels)
    }

    /**
     * Runs loadGroupsFromLocal inside a coroutine scope, passing this repository, and casts what
     * it returns to the group-list result type.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun observeChannels(): RepositoryResult<List<ChannelGroup>> =
        coroutineScope { loadGroupsFromLocal(this@ChannelRepositoryImpl) } as RepositoryResult<List<ChannelGroup>>

    override suspend fun fetchChannelGroups(): RepositoryResult<List<ChannelGroup>> {
        // The checks run in order, so 401 and 204 win before the body is read. A successful
        // response needs body code 0. Any other body passes its own code and message through, and
        // a missing body gives -6 with the HTTP status in the message. Thrown exceptions become a
        // result through ErrorMapper.
        val result: RepositoryResult<List<ChannelGroup>> = try {
            val response = api.getServers()
            val raw = response.raw()
            val res = response.body()
            when {
                raw.code == 401 -> RepositoryResult(-2)
                raw.code == 204 -> RepositoryResult(code = 0, body = raw.headers)
                response.isSuccessful() && res != null && res.code == 0 -> {
                    RepositoryResult(code = 0, message = res.message, data = res.data, body = raw.headers)
                }
                res != null -> RepositoryResult(code = res.code, message = res.message, body = raw.headers)
                else -> RepositoryResult(code = -6, message = "http code:${raw.code}")
            }
        } catch (e: Exception) {
            ErrorMapper.map(e)
        }
        if (result.code != 0)
            Logger2.withTag("HttpError").error("request \u5931\u8d25 code=${result.code} message=${result.message}")
        // Only a code-0 result with data touches the database; any other outcome leaves the stored
        // groups and channels as they were.
        if (result.code == 0) {
            result.data?.let { groups ->
                // The favorite group is inserted into the returned list itself
                val mutableGroups = groups as MutableList<ChannelGroup>
                val favoriteGroup = mutableGroups.firstOrNull { it.groupId == -2 }
                if (favoriteGroup == null)
                    // A missing -2 group is inserted at index 0 as an empty group, so it is
                    // present both in the stored rows and in the returned list.
                    mutableGroups.add(0, ChannelGroup(groupId = -2))
                else {
                    val ids = favoriteGroup.subServers.map { it.tagId }.joinToString(",")
                    Logger2.withTag("ChannelRepositoryImpl").debug("favoriteGroup ids=$ids")
                }
                // The root wraps the top-level groups so that collectGroups and collectChannels
                // can walk the whole tree. It is added to allGroups after the logging, so it is
                // stored but its id is not in the logged list.
                val root = ChannelGroup(subLevels = mutableGroups)
                val allGroups = root.collectGroups().toMutableList()
                val allChannels = root.collectChannels().toMutableList()
                val dumbIds = allGroups.joinToString(",") { it.groupId.toString() }
                Logger2.withTag("ChannelRepositoryImpl").debug("group=${allGroups.size} ids[$dumbIds]")
                val dumpIds = allChannels.joinToString(",") { it.id.toString() }
                Logger2.withTag("ChannelRepositoryImpl").debug("channel=${allChannels.size} ids[$dumpIds]")
                allGroups.add(root)
                coroutineScope {
                    // join waits for encodeIds to finish on IO before the two writers start, so
                    // the stored groups carry encoded ids. The group and channel replacements then
                    // run concurrently, and coroutineScope returns only after both complete.
                    launch(Dispatchers.IO) { allGroups.forEach { it.encodeIds() } }.join()
                    launch {
                        db.channelDao.deleteAllGroups()
                        db.channelDao.insertGroups(allGroups)
                    }
                    launch {
                        db.channelDao.deleteAllChannels()
                        db.channelDao.insertChannels(allChannels)
                    }
                }
            }
        }
        return result
    }

    override suspend fun toggleFavorite(tagId: Int, favorite: Boolean): RepositoryResult<Int> {
        Logger2.withTag("ChannelRepositoryImpl").debug("favorite=$favorite tagId=$tagId")
        // The local change happens before the network call; size is the favorite-id count after
        // that change and is what a successful call returns.
        val size = favoriteLocal(tagId, favorite)
        val result: RepositoryResult<Any?> = try {
            val response = api.setServerFavorite(tagId, if (favorite) 0 else 1)
            val raw = response.raw()
            val res = response.body()
            when {
                raw.code == 401 -> RepositoryResult(-2)
                raw.code == 204 -> RepositoryResult(code = 0, body = raw.headers)
                response.isSuccessful() && res != null && res.code == 0 -> {
                    RepositoryResult(code = 0, message = res.message, data = res.data, body = raw.headers)
                }
                res != null -> RepositoryResult(code = res.code, message = res.message, body = raw.headers)
                else -> RepositoryResult(code = -6, message = "http code:${raw.code}")
            }
        } catch (e: Exception) {
            ErrorMapper.map(e)
        }
        if (result.code != 0)
            Logger2.withTag("HttpError").error("request \u5931\u8d25 code=${result.code} message=${result.message}")
        // On failure the local change is undone by calling favoriteLocal with the opposite flag,
        // and the error code, message and headers are returned in place of the count.
        if (result.code == 0)
            return RepositoryResult(code = 0, data = size)
        else
            favoriteLocal(tagId, !favorite)
        return RepositoryResult(code = result.code, message = result.message, body = result.body)
    }

    private suspend fun favoriteLocal(tagId: Int, favorite: Boolean): Int {
        // Updates the channel row and the smart row, then rewrites the id list of only the first
        // group that getGroupById returns.
        db.channelDao.updateFavorite(tagId, favorite) //entity
        val favoriteGroups = db.channelDao.getGroupById()
        db.channelDao.updateSmartFavorite(tagId, favorite) //smart
        // When no group is returned, no id list is written and the count is 0.
        val size = if (favoriteGroups.isEmpty()) 0 else {
            val favoriteGroup = favoriteGroups.first()
            // Blank or non-numeric pieces are dropped and the set removes duplicates while keeping
            // order. For example, "3,7,,7" with 5 added gives {3,7,5}, which is stored as "3,7,5"
            // with size 3.
            val favorites = favoriteGroup.subServerIds.split(",").mapNotNull { it.toIntOrNull() }.toMutableSet()
            if (favorite) {
                favorites.add(tagId)
            } else {
                favorites.remove(tagId)
            }
            val dbIds = favorites.joinToString(",")
            Logger2.withTag("ChannelRepositoryImpl").debug("favorite=$favorite ids=$dbIds")
            db.channelDao.updateSubServerIds(favoriteGroup.groupId, dbIds)
            favorites.size
        }
        return size
    }

    override suspend fun loadSmartChannel(): RepositoryResult<Channel> {
        // Copies the stored smart channel's fields into a Channel; when no smart channel is stored
        // the result carries code -4.
        val smart = db.channelDao.observeSmartChannel()
        return if (smart == null){
            RepositoryResult(-4)
        } else {
            val channel = Channel(
                tagId = smart.tagId,
                id = smart.channelId,
                name = smart.name,
                gateway = smart.gateway,
                signalLevel = smart.signalLevel,
                location = smart.location,
                isFavorite = smart.isFavorite,
            )
            RepositoryResult(code = 0, data = channel)
        }
    }

    override suspend fun reportWatchTime(channelId: Int, time: Long) {
        // Stores the time through updatePing keyed by channelId and reports nothing back to the
        // caller.
        db.channelDao.updatePing(channelId, time)
    }
}
