/*
 * Describes client details serialized as JSON; four string properties are required, and
 * product_name, held as produce, may be absent or null.
 */
package com.evnozo.core.repository.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserAgent(
    @Json(name = "version_name") val versionName: String,
    @Json(name = "version_code") val versionCode: String,
    @Json(name = "device_name") val deviceName: String,
    @Json(name = "operating_system_version") val sdk: String,
    @Json(name = "product_name") val produce: String? = null,
)
