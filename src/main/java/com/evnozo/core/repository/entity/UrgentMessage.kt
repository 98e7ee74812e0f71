/*
 * Describes an urgent message decoded from JSON; every property has a default, so any missing key
 * falls back to false, zero, an empty string or an empty map.
 */
package com.evnozo.core.repository.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UrgentMessage(
  val switch: Boolean = false,
  @Json(name = "created_at") val createdAt: Long = 0L,
  val uri: String = "",
  val url: String = "",
  val content: Map<String, Content> = emptyMap(),
) {
  @JsonClass(generateAdapter = true)
  data class Content(
    val title: String = "",
    val content: String = "",
  )
}
