/*
 * Fetches the urgent notice in two stages. It first calls the API and maps the response the same
 * way checkVersion does. If that does not give code 0, it requests a fixed static JSON file
 * instead. The fallback trusts any successful HTTP status and skips the body-code checks.
 */
package com.evnozo.core.repository

import api.ApiService
import com.evnozo.core.repository.entity.UrgentMessage
import app.config.BaseConfig
import errors.ErrorMapper
import java.io.IOException
import app.logging.Logger2 as Logger
import com.evnozo.core.repository.common.Resource

class CommonRepositoryImpl(
    private val api: ApiService,
    private val config: BaseConfig,
) : UrgentMessageRepository {
    override suspend fun fetchUrgentMessage(): Resource<UrgentMessage> {
        val resource = try {
            val result = api.getUrgentNotice()
            val body = result.body()

            // The order is 401, 204, success with body code 0, any body, and then no body. A 204
            // therefore succeeds without data.
            val resource = when {
                result.code() == 401 -> {
                    Resource(
                        code = -2
                    )
                }

                result.code() == 204 -> {
                    Resource(
                        code = 0,
                        data2 = result.headers()
                    )
                }

                result.isSuccessful && body != null && body.code == 0 -> {
                    Resource(
                        code = body.code,
                        message = body.message,
                        data = body.data,
                        data2 = result.headers()
                    )
                }

                body != null -> {
                    Resource(
                        code = body.code,
                        message = body.message,
                        data2 = result.headers()
                    )
                }

                else -> {
                    Resource(
                        code = -6,
                        message = "http code:${result.code()}"
                    )
                }
            }
            if (resource.code != 0) {
                Logger
                    .withTag("HttpError")
                    .error("request 失败 code=${resource.code} message=${resource.message}")
            }
            resource
        } catch (e: Exception) {
            // Exceptions from the API stage become a Resource here rather than escaping, so they
            // also lead into the fallback below.
            ErrorMapper.toResource(e)
        }
        // Every non-zero code reaches the fallback, including -2 for 401 and codes mapped from
        // exceptions.
        if (resource.code == 0) {
            return resource
        }

        // 走到这里说明接口出错，改为直接请求静态文件
        try {
            config.isReleaseApi()
            val result = api.fetchUrgentMessage("https://pkg.example/notifications/urgent-notice.json")
            if (result.isSuccessful) {
                // The raw body becomes data as it is, and the code is 0 even when body() returns
                // null.
                return Resource(code = 0, data = result.body(), data2 = result.headers())
            } else {
                Logger.withTag("HttpError").error("requestOriginal 失败")
                return Resource(
                    code = -6,
                    message = "direct http code:${result.code()}"
                )
            }
        } catch (e: IOException) {
            return ErrorMapper.toResource(e)
        }
    }
}
