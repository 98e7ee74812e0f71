/*
 * Holds connection-check settings read from snake_case JSON keys. Every field is mutable and has a
 * default, so absent keys fall back to 30000, 10 or 0.
 */
package com.evnozo.core.repository.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CheckConnection(
    @Json(name = "remaining_time_to_check")
    var remainingTimeToCheck: Long = 30000,
    @Json(name = "retry_interval_time")
    var retryInterval: Long = 10,
    @Json(name = "retry_times")
    var retryTimes : Int = 0,
    @Json(name = "device_check_tag")
    var deviceCheckTag :Int = 0,
    @Json(name = "device_disconnect")
    var deviceDisconnect :Int = 0
)
