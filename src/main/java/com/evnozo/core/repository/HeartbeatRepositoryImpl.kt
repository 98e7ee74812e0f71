/*
 * Implements the guard-config repository. A connection check calls the server through the API and
 * folds the HTTP status and the envelope into a Resource. Guard configs are read from and written
 * to a DAO obtained from the hub. Result code 0 means success, and the codes -2, -4 and -6 are set
 * locally for an unauthorized call, no stored config and an unusable response.
 */
package com.evnozo.core.repository

import com.evnozo.core.repository.common.ApiResult
import com.evnozo.core.repository.entity.CheckConnection
import com.evnozo.core.repository.entity.GuardConfig
import moshi.DeviceInfoProvider
import com.evnozo.core.repository.common.Resource
import errors.ErrorMapper
import app.channel2.DaoHub
import api.ConnectionCheckApi
import app.logging.Logger2
import retrofit2.Response

class HeartbeatRepositoryImpl(
    private val api: ConnectionCheckApi,
    private val db: DaoHub,
    json: DeviceInfoProvider
) : GuardConfigRepository {


    override suspend fun checkConnection(browse: Int, nodeId: Int): Resource<CheckConnection> {
        return try {
            val response: Response<ApiResult<CheckConnection>> =
                api.checkServerConnection(browse, nodeId)

            val body = response.body()
            val httpCode = response.code()

            // Branch order matters: 401 and 204 are tested first because Retrofit gives no body
            // for them, so a 204 would otherwise fall to the -6 case. For example, a 500 with no
            // body yields code -6 and message "http code:500".
            val result = when {
                httpCode == 401 ->
                    Resource(code = -2)

                httpCode == 204 ->
                    Resource(
                        code = 0,
                        headers = response.headers()
                    )

                // Success needs both a 2xx status and an envelope code of 0, and only this branch
                // carries data.
                response.isSuccessful && body != null && body.code == 0 ->
                    Resource(
                        code = 0,
                        message = body.message,
                        data = body.data,
                        headers = response.headers()
                    )

                // A body that failed the check above reports the server's own code and message,
                // with no data.
                body != null ->
                    Resource<CheckConnection>(
                        code = body.code,
                        message = body.message,
                        headers = response.headers()
                    )

                else ->
                    Resource<CheckConnection>(
                        code = -6,
                        message = "http code:$httpCode"
                    )
            }

            // Every non-zero outcome, including the 401 case, is logged before it is returned;
            // exceptions are handled below and are not logged here.
            if (result.code != 0) {
                Logger2.withTag("HttpError").log("request 失败 code=${result.code} message=${result.message}")

            }
            result

        } catch (e: Exception) {
            // Any exception from the call or from parsing is turned into a Resource by the mapper
            // instead of propagating.
            ErrorMapper.map(e)
        }
    }

    override suspend fun fetchGuardConfig(): Resource<GuardConfig> {

        val configs = db.getGuardDao().getAllGuardConfigs()

        // An empty table yields code -4 with no data. Otherwise only the first row returned by the
        // DAO is used, so any extra rows are ignored.
        if (configs.isEmpty()) {
            return Resource(
                code = -4,
            )
        }
        return Resource(code = 0, data = configs[0])

    }

    override suspend fun uploadGuardConfig(config: GuardConfig) {

        // How an existing row is treated depends on the DAO's insert.
        db.getGuardDao().insertGuardConfig(config)
    }

}
