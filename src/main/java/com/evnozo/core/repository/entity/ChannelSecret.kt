/*
 * Holds mutable connection settings for a channel, with a default for every property so Moshi's
 * generated adapter can build one even when keys are missing; the JSON key session_id fills tag.
 */
package com.evnozo.core.repository.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChannelSecret(
        var id: Int = 0,
        var server: String = "",

        @Json(name = "dns_server")
        var dnsServer: List<String> = arrayListOf(),

        @Json(name = "server_port")
        var serverPort: Int = 8388,

        var password: String = "",
        var method: String = "aes-256-cfb",
        var ipv6: Boolean = false,
        var timeout: String = "600",

        var smartModeAcl: List<String> = listOf(),

        @Json(name = "session_id")
        val tag: String = ""
)
