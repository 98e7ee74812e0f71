package com.evnozo.core.repository;

import com.evnozo.core.repository.entity.UrgentMessage;
import coroutines.Continuation;
import com.evnozo.core.repository.common.Resource;

public interface UrgentMessageRepository {
    Object fetchUrgentMessage(Continuation<? super Resource<UrgentMessage>> continuation);
}
