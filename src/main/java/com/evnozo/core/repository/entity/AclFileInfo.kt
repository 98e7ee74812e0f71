/*
 * Holds one downloadable file entry from JSON: its name, download link and a UTC timestamp string
 * that updateAtMillis parses into epoch milliseconds.
 */
package com.evnozo.core.repository.entity

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AclFileInfo(
    val filename: String = "",
    @Json(name = "download_link") val url: String = "",
    @Json(name = "updated_at") val updateAt: String = ""
) {
    val updateAtMillis: Long
        get() {
            val fileLastUpdateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            fileLastUpdateFormat.timeZone = TimeZone.getTimeZone("UTC")
            val updateAtMillis = runCatching { fileLastUpdateFormat.parse(updateAt)?.time }.getOrNull()
            // An empty or unparsable timestamp falls back to the current time, so callers always
            // get a value.
            return updateAtMillis ?: Calendar.getInstance().timeInMillis
        }
}
