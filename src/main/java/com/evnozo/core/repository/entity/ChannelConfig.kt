/*
 * Holds one server entry: twelve fields that map to snake_case JSON keys and are persisted, plus
 * transient connection fields that JSON never fills or writes. A parsed entry starts with the
 * transient defaults. applySecret then overwrites them from a ChannelSecret, so connection values
 * are present only after that call.
 */
package com.evnozo.core.repository.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every constructor parameter has a default, so an object whose JSON lacks any key still builds.
 * For example, a missing signal_level yields 100 rather than 0.
 */
@JsonClass(generateAdapter = true)
data class ChannelConfig(
    @Json(name = "tag_id")
    val tagId: Int = 0,
    val id: Int = 0,
    @Json(name = "server_name")
    val serverName: String = "",
    @Json(name = "location")
    val location: String = "",
    @Json(name = "country_flag")
    val countryFlag: String = "",
    @Json(name = "signal_level")
    val signalLevel: Int = 100,
    val config: String = "",
    @Json(name = "remaining_time_to_check")
    var remainingTimeToCheck: Long = 30000,
    @Json(name = "retry_interval_time")
    var retryInterval: Long = 10,
    @Json(name = "retry_times")
    var retryTimes: Int = 0,
    @Json(name = "device_check_tag")
    var deviceCheckTag: Int = 0,
    @Json(name = "is_favorite")
    val isFavorite: Boolean = false,

    // --- Transient secret fields: never serialized ---
    @Transient var server: String = "",
    @Transient var dnsServer: List<String> = ArrayList(),
    @Transient var serverPort: Int = 8388,
    @Transient var password: String = "",
    @Transient var method: String = "aes-256-cfb",
    @Transient var ipv6: Boolean = false,
    @Transient var timeout: String = "600",
    @Transient var smartModeAcl: List<String> = emptyList(),
    @Transient var sessionId: String = ""
) {
    /**
     * Copies each connection value from the secret field by field; the lists are shared, not
     * copied. sessionId takes the secret's tag. Call this again after every deserialization,
     * because the transient fields come back as defaults.
     */
    fun applySecret(secret: ChannelSecret) {
        this.server = secret.server
        this.dnsServer = secret.dnsServer
        this.serverPort = secret.serverPort
        this.password = secret.password
        this.method = secret.method
        this.timeout = secret.timeout
        this.smartModeAcl = secret.smartModeAcl
        this.ipv6 = secret.ipv6
        this.sessionId = secret.tag
    }

    /** The server's id, as the smart-channel row names it. */
    val channelId: Int get() = id
}
