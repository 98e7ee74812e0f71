package app.channel2;

import app.channel3.ChannelSmart;
import com.evnozo.core.repository.LoadSmartChannelContinuation;
import com.evnozo.core.repository.entity.Channel;
import com.evnozo.core.repository.entity.ChannelGroup;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO for the channel, group and smart-channel tables. Each method takes a coroutine continuation
 * and returns an Object, so a caller may receive either the result or a suspension marker.
 */
public interface ChannelDao {
    /* ===================== 清理 ===================== */

    Object deleteAllChannels(Continuation<? super Integer> $completion);

    Object deleteAllGroups(Continuation<? super Integer> $completion);

    /* ===================== 插入 ===================== */

    Object insertGroups(ArrayList<ChannelGroup> groups, Continuation $completion);

    Object insertChannels(ArrayList<Channel> channels, Continuation $completion);

    Object insertSmartChannel(ChannelSmart channel, InsertContinuation $completion);

    /**
     * Returns the rows whose tagId equals id; how many rows come back depends on the callable that
     * reads the cursor.
     */
    Object getChannelsByTagId(int id, TagContinuation $completion);

    /* ===================== 查询 ===================== */

    Object observeSmartChannel(LoadSmartChannelContinuation completion);

    //region 收藏
    Object updateFavorite(int tagId, boolean flag, ContinuationImpl $completion);

    Object updateSmartFavorite(int tagId, boolean flag, ChannelContinuation completion);
    //endregion

    Object getGroupById(ChannelContinuation $completion);

    /**
     * Despite the name, this updates gateway, signalLevel and isFavorite on t_channel rows
     * matching tagId; it inserts nothing.
     */
    Object insertSmartChannelState(int tagId, String ip, int signalLevel, boolean isFavorite, InsertContinuation completion);

    Object updatePing(int id, long pingTime, Continuation<? super Unit> $completion);

    Object getAllChannels(Continuation<? super List<Channel>> $completion);

    Object getAllChannelGroups(Continuation<? super List<ChannelGroup>> $completion);

    /**
     * Rewrites subServerIds for the group with this id; null is stored as SQL NULL.
     */
    Object updateSubServerIds(int id, String subServerIds, ChannelContinuation completion);
}
