package com.evnozo.core.repository;

import com.evnozo.core.repository.entity.Channel;
import com.evnozo.core.repository.entity.ChannelGroup;
import coroutines.Continuation;
import app.model.async.ChannelGroupLoadContinuation;
import java.util.List;
import com.evnozo.core.repository.common.Resource;
import stdlib.Unit;

/**
 * observeChannels takes its collector directly rather than a Continuation.
 */
public interface ChannelRepository {
    Object loadSmartChannel(Continuation continuation);

    Object fetchChannel(int channelId, Continuation<? super Resource<Channel>> continuation);

    Object fetchChannelGroups(Continuation<? super Resource<? extends List<ChannelGroup>>> continuation);

    Object fetchChannels(Continuation<? super Resource<? extends List<Channel>>> continuation);

    Object observeChannels(ChannelGroupLoadContinuation flowInternal);

    Object reportWatchTime(int channelId, long duration, Continuation<? super Unit> continuation);

    /**
     * The Integer wrapped in the returned Resource is the toggle result.
     */
    Object toggleFavorite(int channelId, boolean favorite, Continuation<? super Resource<Integer>> continuation);
}
