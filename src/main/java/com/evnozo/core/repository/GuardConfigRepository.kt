/*
 * Declares the heartbeat check and the guard settings fetch and upload.
 */
package com.evnozo.core.repository

import com.evnozo.core.repository.entity.CheckConnection
import com.evnozo.core.repository.entity.GuardConfig
import com.evnozo.core.repository.common.Resource

/**
 * The heartbeat check and the stored guard settings.
 */
interface GuardConfigRepository {
    suspend fun checkConnection(browse: Int, nodeId: Int): Resource<CheckConnection>

    suspend fun fetchGuardConfig(): Resource<GuardConfig>

    /**
     * Returns nothing, so an upload failure stays with the implementation.
     */
    suspend fun uploadGuardConfig(config: GuardConfig)
}
