/*
 * Declares suspend calls that read the user (the current one, by id, or fetched), refresh and save
 * it, log out, and take a user id to update; every read answers with a Resource.
 */
package com.evnozo.core.repository

import com.evnozo.core.repository.entity.UserInfo
import com.evnozo.core.repository.common.Resource

/**
 * The signed-in user: the local copy and the server's.
 */
interface UserRepository {
    suspend fun fetchCurrentUser(): Resource<UserInfo>

    suspend fun fetchUser(): Resource<UserInfo>

    suspend fun fetchUserById(userId: Long): Resource<UserInfo>

    suspend fun logout(): Resource<Unit>

    suspend fun refreshUser(): Resource<UserInfo>

    suspend fun saveUser(userInfo: UserInfo)

    suspend fun updateUserId(userId: Long)
}
