/*
 * Carries five values read from JSON by snake_case key, each with a default that fills in when its
 * key is absent.
 */
package com.evnozo.core.repository.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class QRInfo(
    @Json(name = "token") val token: String = "",
    @Json(name = "url") val url: String = "",
    @Json(name = "register_url") val registerUrl: String = "",
    @Json(name = "interval") val interval: Long = 120L,
    @Json(name = "frequency") val frequency: Int = 10
)
