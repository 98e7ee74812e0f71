/*
 * Three required JSON values with no defaults, so a missing key cannot fall back to anything.
 */
package com.evnozo.core.repository.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpgradeInfo (
        @Json(name = "is_force_update") val force:Boolean,
        @Json(name = "is_need_update") val update:Boolean,
        @Json(name = "package_info") val packageInfo: PackageInfo
 )
