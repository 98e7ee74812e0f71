package com.evnozo.core.repository;

import com.evnozo.core.repository.entity.UserInfo;
import coroutines.Continuation;
import com.evnozo.core.repository.common.Resource;
import stdlib.Unit;

public interface UserRepository {
    Object fetchCurrentUser(Continuation<? super Resource<UserInfo>> continuation);

    Object fetchUser(Continuation<? super Resource<UserInfo>> continuation);

    Object fetchUserById(long userId, Continuation<? super Resource<UserInfo>> continuation);

    Object logout(Continuation<? super Resource<Unit>> continuation);

    Object refreshUser(Continuation<? super Resource<UserInfo>> continuation);

    Object saveUser(UserInfo userInfo, Continuation<? super Unit> continuation);

    Object updateUserId(long userId, Continuation<? super Unit> continuation);
}
