/*
 * Declares the guard calls around a connection and its stored settings.
 */
package com.evnozo.core.repository

import com.evnozo.core.repository.entity.Channel
import com.evnozo.core.repository.entity.GuardConfig
import app.channel3.ChannelStatus
import com.evnozo.core.repository.common.Resource

/**
 * Connects to and disconnects from a server, and keeps the guard settings it returns.
 */
interface ConnectionGuardRepository {
    suspend fun loadGuardConfig()

    /**
     * Returns the ChannelStatus directly, not wrapped in a Resource as refreshGuard's result is.
     */
    suspend fun probeChannel(channel: Channel, smartId: Int, enableWrite: Boolean): ChannelStatus

    suspend fun refreshGuard(): Resource<Unit>

    suspend fun saveGuardConfig(config: GuardConfig)
}
