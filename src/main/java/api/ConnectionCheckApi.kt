/*
 * Declares one Retrofit call, kept apart from ApiService, that asks the server to check a given
 * server id, sending a device_check_tag query value.
 */
package api

import com.evnozo.core.repository.common.ApiResult
import com.evnozo.core.repository.entity.CheckConnection

import retrofit2.Response

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ConnectionCheckApi {

    /**
     * 检查指定server的连接
     */
    @GET("v2/server/{id}/check")
    suspend fun checkServerConnection(@Path("id") id: Int, @Query("device_check_tag") checkTag: Int): Response<ApiResult<CheckConnection>>
}
