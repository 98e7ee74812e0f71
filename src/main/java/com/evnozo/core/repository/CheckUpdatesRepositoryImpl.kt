/*
 * Asks the server whether a newer version exists and turns the HTTP response into a Resource whose
 * code 0 means success. An empty domain uses the default checkUpdates call. A non-empty domain
 * builds the request URL from that domain instead. The response is then classified by status and
 * body in a fixed order. Non-zero results are logged, and any exception is converted by
 * ErrorMapper.
 */
package com.evnozo.core.repository

import api.ApiService
import errors.ErrorMapper
import app.logging.Logger2 as Logger
import com.evnozo.core.repository.common.Resource

class CheckUpdatesRepositoryImpl(
    private val api: ApiService,
) : ManagerRepository {

    override suspend fun checkVersion(version: Int, domain: String): Resource<Any?> {
        return try {
            val result = if (domain.isEmpty()) {
                api.checkUpdates(version)
            } else {
                // The URL is the domain, then /api/check-updates?version= and the number, so
                // version 12 ends in ?version=12.
                api.fetchUpgradeInfo("$domain/api/check-updates?version=${version}")
            }

            val body = result.body()

            // The 401 and 204 checks come before any body check, so a 204 without a body still
            // counts as success, carrying only headers.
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

                // Only this branch copies body.data, so the caller gets a payload only when the
                // status is 2xx and the body code is 0.
                result.isSuccessful && body != null && body.code == 0 -> {
                    Resource(
                        code = body.code,
                        message = body.message,
                        data = body.data,
                        data2 = result.headers()
                    )
                }

                // A parsed body with a non-zero code, or a body on an error status, keeps the
                // server's code and message but no data.
                body != null -> {
                    Resource(
                        code = body.code,
                        message = body.message,
                        data2 = result.headers()
                    )
                }

                else -> {
                    // With no body, the HTTP status goes into the message, for example "http
                    // code:500".
                    Resource(
                        code = -6,
                        message = "http code:${result.code()}"
                    )
                }
            }
            if(resource.code != 0) {
                Logger.withTag("HttpError").error("request 失败 code=${resource.code} message=${resource.message}")
            }
            resource
        } catch (e: Exception) {
            ErrorMapper.toResource(e)
        }
    }

}
