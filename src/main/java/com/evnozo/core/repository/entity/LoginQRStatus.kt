/*
 * Carries an integer status and optional user info, read from the JSON keys status and user_info.
 */
package com.evnozo.core.repository.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginQRStatus(@Json(name = "status") val status: Int,
                         @Json(name = "user_info") val userInfo: UserInfo?)
