/*
 * Wraps the device calls on ApiService so that each one returns a Resource. The device list passes
 * the service data through unchanged. Renaming and disconnecting pass Unit to withData, so their
 * Resource<Unit> carries only the call's outcome and no server payload.
 */
package com.evnozo.core.repository

import api.ApiService
import com.evnozo.core.repository.entity.DeviceInfo
import com.evnozo.core.repository.common.Resource

/**
 * DeviceRepository 的实现类，负责设备相关的网络请求。
 *
 * 网络异常或 API 业务错误统一转换为 [Resource] 对象。
 *
 * @property api 负责网络请求的 Retrofit 接口实现。
 */
class DevicesRepositoryImpl(
    private val api: ApiService
) : DeviceRepository {

    /**
     * 获取当前在线的设备列表。
     */
    override suspend fun fetchDevices(): Resource<List<DeviceInfo>> {
        return runApiWrapper { api.getActiveDevices() }
    }

    /**
     * 修改设备备注。
     */
    override suspend fun bindDevice(id: Long, name: String): Resource<Unit> {
        return runApiWrapper { api.renameDevice(id, name) }.withData(data = Unit)
    }

    /**
     * 断开指定设备的连接。
     */
    override suspend fun unbindDevice(id: Long): Resource<Unit> {
        return runApiWrapper { api.disconnectActiveDevice(id) }.withData(data = Unit)
    }
}
