/*
 * Holds a decoded package listing: type strings, integer values and the PlanDetail entries found
 * under "subs".
 */
package com.evnozo.core.repository.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlayPackageData(
    @Json(name = "type") val types: List<String>,
    @Json(name = "nums") val nums: List<Int>,
    @Json(name = "subs") val packages: List<PlanDetail>
)
