/*
 * Describes one device record parsed from JSON. @Json maps the snake_case keys, while id, name,
 * icon and devicePlatform use their own names, and every field has a default.
 */
package com.evnozo.core.repository.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeviceInfo(
    val id: Long = 0,

    val name: String = "None",

    val icon: String = "",

    @Json(name = "login_at")
    val loginAt: String = "",

    @Json(name = "system_version")
    val systemVersion: String = "",

    @Json(name = "device_identifier")
    val deviceIdentifier: String = "",

    val devicePlatform: String = "",

    @Json(name = "is_disconnecting")
    var isDisconnecting: Int = 0,

    )
