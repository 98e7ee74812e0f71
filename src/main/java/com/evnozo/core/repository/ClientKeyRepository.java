package com.evnozo.core.repository;

import coroutines.Continuation;
import com.evnozo.core.repository.common.Resource;

/**
 * Suspend lookup of a client key, paired with an account and a device id.
 */
public interface ClientKeyRepository {
    Object fetchClientKey(String account, String deviceId, Continuation<? super Resource<String>> continuation);
}
