/*
 * Holds the list of base URLs read from the available_base_urls JSON key.
 */
package com.evnozo.core.repository.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DomainList(
        @Json(name = "available_base_urls")
        val list: List<String>
)
