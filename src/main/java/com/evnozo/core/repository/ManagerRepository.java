package com.evnozo.core.repository;

import coroutines.Continuation;

/**
 * Its return type is untyped, so callers cast the resumed value themselves.
 */
public interface ManagerRepository {
    Object checkVersion(int versionCode, String channel, Continuation continuation);
}
