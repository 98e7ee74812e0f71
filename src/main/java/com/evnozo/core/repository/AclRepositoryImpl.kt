/*
 * Fetches the ACL file list and turns the HTTP status plus the response envelope into a single
 * Resource code. The code is -2 for 401, and 0 for a 204 or for a successful response whose
 * envelope code is 0. Otherwise the envelope's own code is used, or -6 when there is no parsed
 * body. Any non-zero result is logged, and thrown exceptions are converted by ErrorMapper.
 */
package com.evnozo.core.repository

import api.ApiService
import app.logging.Logger2
import com.evnozo.core.repository.common.ApiResult
import com.evnozo.core.repository.entity.AclFileInfo
import errors.ErrorMapper
import com.evnozo.core.repository.common.Resource

class AclRepositoryImpl(private val api: ApiService) : AclFileRepository {
    override suspend fun fetchAclFiles(): Resource<List<AclFileInfo>> {
        return try {
            val resp = api.getAclList()
            val result: ApiResult<List<AclFileInfo>>? = resp.body()
            val raw = resp.raw()
            val code = raw.code
            val headers = raw.headers
            // 401 is checked first, so it wins even when a body was parsed.
            val resource: Resource<List<AclFileInfo>> = if (code == 401) {
                Resource(code = -2)
            } else if (code == 204) {
                // A 204 carries no body, so result is null here; it still counts as success with
                // no data.
                Resource(code = 0, headers = headers)
            } else if (resp.isSuccessful && result != null && result.code == 0) {
                Resource(code = 0, message = result.message, data = result.data, headers = headers)
            } else {
                if (result != null) {
                    Resource(code = result.code, message = result.message, headers = headers)
                } else {
                    // For example, a 500 with an unparseable body yields code -6 and message "http
                    // code:500", with no headers.
                    Resource(
                        code = -6,
                        message = "http code:${code}"
                    )
                }
            }
            if (resource.code != 0) {
                Logger2.withTag("HttpError")
                    .log("request 失败 code=${resource.code} message=${resource.message}")
            }
            resource
        } catch (e: Exception) {
            ErrorMapper.fromException(e)
        }
    }
}
