/*
 * Declares the per-device account calls, each keyed by a Long device id.
 */
package com.evnozo.core.repository

import com.evnozo.core.repository.entity.DeviceInfo
import com.evnozo.core.repository.common.Resource

/**
 * The account's active devices: list, rename, disconnect.
 */
interface DeviceRepository {
    /**
     * bindDevice pairs the id with a new name.
     */
    suspend fun bindDevice(id: Long, name: String): Resource<Unit>

    suspend fun fetchDevices(): Resource<List<DeviceInfo>>

    suspend fun unbindDevice(id: Long): Resource<Unit>
}
