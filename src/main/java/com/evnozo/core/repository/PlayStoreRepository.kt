/*
 * Declares suspend calls that fetch the Play package data and sign in with a purchase string and
 * its data string.
 */
package com.evnozo.core.repository

import com.evnozo.core.repository.entity.PlayPackageData
import com.evnozo.core.repository.entity.UserInfo
import com.evnozo.core.repository.common.Resource

/**
 * A Play purchase signs in and returns the user.
 */
interface PlayStoreRepository {
    suspend fun fetchPlayPackage(): Resource<PlayPackageData>

    suspend fun signInWithPlay(purchase: String, data: String): Resource<UserInfo>
}
