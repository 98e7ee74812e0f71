/*
 * Reads the user from the DAO by the settings' user id, fetches it from the API and writes a
 * successful answer back, and signs out through the API before deleting the local row and clearing
 * the token. fetchCurrentUser and refreshUser both end in fetchUserById, so only fetchUser and
 * logout reach the network.
 */
package com.evnozo.core.repository

import api.ApiService
import app.channel2.DaoHub
import app.settings.SettingsStore
import com.evnozo.core.repository.common.Resource
import com.evnozo.core.repository.entity.UserInfo

/**
 * The signed-in user: the local row (the one of settings' user id) and the server's copy, which
 * replaces the local row and the stored token when it arrives.
 */
class UserRepositoryImpl(
    private val settings: SettingsStore,
    private val db: DaoHub,
    private val api: ApiService,
) : UserRepository {

    override suspend fun fetchCurrentUser(): Resource<UserInfo> = fetchUserById(settings.userId)

    override suspend fun refreshUser(): Resource<UserInfo> = fetchCurrentUser()

    /** -4 when there is no local row for the id. */
    override suspend fun fetchUserById(userId: Long): Resource<UserInfo> =
        db.userDao.getUserById(userId)?.let { Resource(0, data = it) } ?: Resource(-4)

    override suspend fun fetchUser(): Resource<UserInfo> {
        val result = runApiWrapper { api.getUserInfo() }
        val user = result.data
        // Both a zero code and non-null data are needed; any other answer leaves the local row and
        // the token untouched.
        if (result.code == 0 && user != null) updateUser(db.userDao, settings, user, null)
        return result
    }

    /** Signs out on the server; the local row and the token go whatever the server answers. */
    override suspend fun logout(): Resource<Unit> {
        val result = try {
            val resp = api.logout()
            // A non-2xx reply becomes -6 with the status in the message; for example, 500 gives
            // "http code:500".
            if (resp.isSuccessful) Resource(0, data = Unit) else Resource(-6, "http code:${resp.code()}")
        } catch (e: Exception) {
            errors.ErrorMapper.map(e)
        }
        // Runs after the try, so the local sign-out happens even when the request threw.
        updateUserId(settings.userId)
        return result
    }

    override suspend fun saveUser(userInfo: UserInfo) = db.userDao.insertUser(userInfo)

    /** Drops the local row of that user and the token, so the next sign-in starts afresh. */
    override suspend fun updateUserId(userId: Long) {
        db.userDao.deleteUserById(userId)
        settings.setToken("")
    }
}
