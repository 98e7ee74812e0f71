/*
 * Holds package metadata (platform, version code and name, title, change log, download link, file
 * size and checksum), mapping each property to a snake_case JSON key with a default used when that
 * key is absent.
 */
package com.evnozo.core.repository.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only title is nullable, so it is the one property a JSON null can set.
 */
@JsonClass(generateAdapter = true)
data class PackageInfo(
        @Json(name = "platform") val platform: String = "android",
        @Json(name = "version_code") val versionCode: Int = 0,
        @Json(name = "version_name") val versionName: String = "",
        @Json(name = "title") val title: String? = "",
        @Json(name = "change_log") val changeLog: String = "",
        @Json(name = "download_link") val downloadLink: String = "",
        @Json(name = "file_size") val fileSize: Long = 0,
        @Json(name = "check_sum") val checkSum: String = ""
)
