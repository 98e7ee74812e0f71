package com.evnozo.core.repository;

import com.evnozo.core.repository.entity.Channel;
import com.evnozo.core.repository.entity.GuardConfig;
import coroutines.Continuation;
import app.channel3.ChannelStatus;
import com.evnozo.core.repository.common.Resource;
import stdlib.Unit;

public interface ConnectionGuardRepository {
    Object loadGuardConfig(GuardCheckCallback guardCheckCallback);

    Object probeChannel(Channel channel, int timeout, boolean force, Continuation<? super ChannelStatus> continuation);

    Object refreshGuard(Continuation<? super Resource<Unit>> continuation);

    Object saveGuardConfig(GuardConfig guardConfig, GuardCheckCallback guardCheckCallback);
}
