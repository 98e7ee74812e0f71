/*
 * Suspend operations on the local channel, group and smart-channel tables, to be called from a
 * coroutine; observeAllGroups alone is a plain function whose flow is collected instead. Most
 * channel updates find their rows by tagId, so the tag ids written by the inserts are the keys
 * that later favorite and state changes match.
 */
package app.channel2

import app.channel3.ChannelSmart
import com.evnozo.core.repository.entity.Channel
import com.evnozo.core.repository.entity.ChannelGroup
import kotlinx.coroutines.flow.Flow

/**
 * DAO for the channel, group and smart-channel tables. Each method takes a coroutine continuation
 * and returns an Object, so a caller may receive either the result or a suspension marker.
 */
interface ChannelDao {
    /* ===================== 清理 ===================== */

    suspend fun deleteAllChannels(): Int

    suspend fun deleteAllGroups(): Int

    /* ===================== 插入 ===================== */

    suspend fun insertGroups(groups: List<ChannelGroup>)

    suspend fun insertChannels(channels: List<Channel>)

    /**
     * Takes a single ChannelSmart, unlike the list-based channel and group inserts.
     */
    suspend fun insertSmartChannel(channel: ChannelSmart)

    /**
     * Returns the rows whose tagId equals id; how many rows come back depends on the callable that
     * reads the cursor.
     */
    suspend fun getChannelsByTagId(id: Int): Channel?

    /** The channels whose tagId is one of ids. */
    suspend fun getChannelsByTagIds(ids: List<Int>): List<Channel>

    /* ===================== 查询 ===================== */

    suspend fun observeSmartChannel(): ChannelSmart?

    /** Every group, emitted again each time t_channel_group changes. */
    fun observeAllGroups(): Flow<List<ChannelGroup>>

    //region 收藏
    suspend fun updateFavorite(tagId: Int, flag: Boolean)

    suspend fun updateSmartFavorite(tagId: Int, flag: Boolean)
    //endregion

    suspend fun getGroupById(): List<ChannelGroup>

    /**
     * Despite the name, this updates gateway, signalLevel and isFavorite on t_channel rows
     * matching tagId; it inserts nothing.
     */
    suspend fun insertSmartChannelState(tagId: Int, ip: String, signalLevel: Int, isFavorite: Boolean)

    /**
     * pingTime is a Long because the ping column is read back with getLong into Channel.
     */
    suspend fun updatePing(id: Int, pingTime: Long)

    suspend fun getAllChannels(): List<Channel>

    /**
     * A one-shot snapshot of all groups; observeAllGroups is the variant that keeps emitting.
     */
    suspend fun getAllChannelGroups(): List<ChannelGroup>

    /**
     * Rewrites subServerIds for the group with this id; null is stored as SQL NULL.
     */
    suspend fun updateSubServerIds(id: Int, subServerIds: String)
}
