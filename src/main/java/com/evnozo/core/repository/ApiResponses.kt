/*
 * Maps a Retrofit response carrying an ApiResult envelope onto the app's Resource codes.
 */
package com.evnozo.core.repository

import com.evnozo.core.repository.common.ApiResult
import com.evnozo.core.repository.common.Resource
import retrofit2.Response

/**
 * The HTTP result as a Resource, checked in the order every repository call uses: 401 is -2
 * whatever the body; 204 is success without data; a 2xx whose envelope code is 0 is success with
 * its data; any other envelope keeps the server's code and message; no envelope is -6 with the
 * HTTP code. The response headers are kept.
 */
fun <T> Response<ApiResult<T>>.toResource(): Resource<T> {
    val result = body()
    return when {
        // Retrofit leaves body() null for non-2xx and for 204 responses, so 401 and 204 are caught
        // by status. A 500 ends as -6 with "http code:500".
        code() == 401 -> Resource(-2)
        code() == 204 -> Resource(0, body = headers())
        isSuccessful && result != null && result.code == 0 -> Resource(0, result.message, result.data, headers())
        result != null -> Resource(result.code, result.message, body = headers())
        else -> Resource(-6, "http code:${code()}")
    }
}
