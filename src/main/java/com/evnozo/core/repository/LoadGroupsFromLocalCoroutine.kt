/*
 * Rebuilds the channel group tree from the local database. Channels and groups are loaded
 * concurrently. The root group's children are then resolved on the IO dispatcher. Code -4 signals
 * that the cache holds nothing usable.
 */
package com.evnozo.core.repository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import app.logging.Logger2 as Logger
import com.evnozo.core.repository.common.Resource

internal suspend fun CoroutineScope.loadGroupsFromLocal(repository: ChannelRepositoryImpl): Resource<Any?> {
    val s = System.currentTimeMillis()
    // Both queries start before either await, so they run in parallel, and the logged time covers
    // both.
    val channelsDeferred = async { repository.db.channelDao.getAllChannels() }
    val groupsDeferred = async { repository.db.channelDao.getAllChannelGroups() }
    val channels = channelsDeferred.await()
    val groups = groupsDeferred.await()
    Logger.withTag("ChannelRepositoryImpl").info("loadGroupsFromLocal ${System.currentTimeMillis() - s}")
    // The first group with groupId 0 and level 0 is the root, and any later match is ignored.
    val rootGroup = groups.firstOrNull { it.groupId == 0 && it.level == 0 }
    if (rootGroup == null || rootGroup.subLevelIds.isEmpty() || channels.isEmpty()) {
        return Resource(-4)
    }

    // join blocks the return until resolveChildren has filled rootGroup.subLevels, which is what
    // gets returned.
    val saveJob = launch(Dispatchers.IO) {
        rootGroup.resolveChildren(groups, channels)
    }
    saveJob.join()
    return Resource(code = 0, data = rootGroup.subLevels)
}
