package com.evnozo.core.repository;

import com.evnozo.core.repository.entity.PlayPackageData;
import com.evnozo.core.repository.entity.UserInfo;
import coroutines.Continuation;
import com.evnozo.core.repository.common.Resource;

/**
 * A Play purchase token and product id sign in and return the user.
 */
public interface PlayStoreRepository {
    Object fetchPlayPackage(Continuation<? super Resource<PlayPackageData>> continuation);

    Object signInWithPlay(String purchaseToken, String productId, Continuation<? super Resource<UserInfo>> continuation);
}
