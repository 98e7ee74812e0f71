package com.evnozo.core.repository;

import com.evnozo.core.repository.entity.CheckConnection;
import com.evnozo.core.repository.entity.GuardConfig;
import coroutines.Continuation;
import com.evnozo.core.repository.common.Resource;

/**
 * uploadGuardConfig reports its result through its callback rather than through a Continuation.
 */
public interface GuardConfigRepository {
    Object checkConnection(int channelId, int timeout, Continuation<? super Resource<CheckConnection>> continuation);

    Object fetchGuardConfig(Continuation<? super Resource<GuardConfig>> continuation);

    Object uploadGuardConfig(GuardConfig guardConfig, GuardUpdateCallback guardUpdateCallback);
}
