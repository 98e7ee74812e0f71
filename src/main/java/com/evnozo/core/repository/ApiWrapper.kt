/*
 * Wraps a single suspend API call, so callers get a Resource instead of an exception.
 */
package com.evnozo.core.repository

import app.logging.Logger2
import com.evnozo.core.repository.common.ApiResult
import com.evnozo.core.repository.common.Resource
import errors.ErrorMapper
import retrofit2.Response

/**
 * Runs one API call and returns its result as a Resource ([toResource]). A failure is logged under
 * "HttpError"; an exception becomes its ErrorMapper code instead of being thrown.
 */
suspend fun <T> runApiWrapper(call: suspend () -> Response<ApiResult<T>>): Resource<T> = try {
    call().toResource().also {
        // Every nonzero code is logged, including -2 for 401 and -6 for a missing envelope.
        if (it.code != 0) Logger2.withTag("HttpError").error("request 失败 code=${it.code} message=${it.message}")
    }
} catch (e: Exception) {
    // Exceptions skip the log above.
    ErrorMapper.map(e)
}
