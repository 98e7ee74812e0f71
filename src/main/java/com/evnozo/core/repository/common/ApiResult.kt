/*
 * Envelope for server replies: a nullable payload, a status code defaulting to 0, and a message.
 */
package com.evnozo.core.repository.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiResult<T>(
    @param:Json(name = "data") val data: T?,
    @param:Json(name = "code") val code: Int = 0,
    @param:Json(name = "message") val message: String = ""
)
