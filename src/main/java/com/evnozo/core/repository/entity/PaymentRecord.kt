/*
 * Holds a payment record read from JSON, with a default for every field so absent keys fall back
 * to empty or zero.
 */
package com.evnozo.core.repository.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentRecord(
    val state: String = "",
    @Json(name = "order_id") val orderId: String = "",
    @Json(name = "expire_at") val expireAt: Long = 0L,
    @Json(name = "max_device_count") val maxDeviceCount: Int = 0,
) {
    enum class PaymentState(value: String) {
        PAID("paid"),
        CLOSED("closed"),
        CANCELLED("cancelled"),
        PAYING("paying"),
        PENDING("pending"),
        ;
    }

    /**
     * Copies only the expiry and device limit onto the given UserInfo, keeping its other fields.
     */
    fun applyTo(info: UserInfo): UserInfo {
        return info.copy(expireAt = expireAt, maxDeviceCount = maxDeviceCount)
    }
}
