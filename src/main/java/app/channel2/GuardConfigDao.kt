/*
 * Suspend insert, delete and list reads for the guard configuration table, with one blocking
 * getter for callers that are not in a coroutine.
 */
package app.channel2

import com.evnozo.core.repository.entity.GuardConfig

/**
 * Access to the t_guard_config table; the implementation only touches the row with uid 0.
 */
interface GuardConfigDao {

    suspend fun insertGuardConfig(config: GuardConfig)

    suspend fun deleteGuardConfig()

    /**
     * Synchronous read that returns null when no row with uid 0 exists.
     */
    fun getGuardConfig(): GuardConfig?

    suspend fun getAllGuardConfigs(): List<GuardConfig>
}
