/*
 * Suspend insert, lookup and delete of stored user info, each keyed by the Long user id.
 */
package app.channel2

import com.evnozo.core.repository.entity.UserInfo

/**
 * Access to the t_user table, keyed by user id.
 */
interface UserDao {
    suspend fun insertUser(userInfo: UserInfo)

    /**
     * The result comes from the first matching row, or null when no user has that id.
     */
    suspend fun getUserById(userId: Long): UserInfo?

    suspend fun deleteUserById(userId: Long)
}
