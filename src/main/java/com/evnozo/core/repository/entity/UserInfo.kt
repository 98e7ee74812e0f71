/*
 * Holds a user's account details, access token, expiry and device-limit data as parsed from JSON
 * by Moshi. The getters at the end add second names for some of these values.
 */
package com.evnozo.core.repository.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserInfo(
    val id: Long = 0,
    val nickname: String = "",
    val email: String = "",
    val avatar: String = "",
    @Json(name = "email_verified")
    val emailVerify: Boolean = false,
    @Json(name = "calling_code")
    val callingCode: String = "",
    @Json(name = "phone_num")
    val phone: String = "",
    val role: String = "",
    @Json(name = "access_token")
    val token: String = "",

    @Json(name = "expire_at")
    val expireAt: Long = 0,
    @Json(name = "beyond_device_limit")
    val beyondDeviceLimit: Boolean = false,
    @Json(name = "max_device_count")
    val maxDeviceCount: Int = 0,
    val changed: Boolean = false,
    @Json(name = "invitation_code")
    val invitationCode: String = "",
    @Json(name = "has_password")
    val hasPassword: Boolean = false,
    @Json(name = "need_set_password")
    val needSetPassword: Boolean = false,
    @Json(name = "earliest_device_name")
    val earliestDeviceName: String = "",

    @Json(name = "value_of_expire_in") val valueOfExpireIn: Int = 0,
    @Json(name = "unit_of_expire_in") val unitOfExpireIn: String = "",
    @Json(name = "expire_remind_type")val expireRemindType: String = "",
    @Json(name = "unread_message") val unreadMessage: Int = 0,
    @Json(name = "device_disconnect_minutes") val deviceDisconnectMinutes: Int = 0
) {
    /** The user id under the name callers use; the same value as id. */
    val userId get() = id

    // The main screen's names for the fields above.
    val inviteCode get() = invitationCode
    val expireStatus get() = expireRemindType
    /**
     * expireIn and expireUnit belong together: the number comes from value_of_expire_in and its
     * unit word from unit_of_expire_in.
     */
    val expireIn get() = valueOfExpireIn
    val expireUnit get() = unitOfExpireIn
    /**
     * Returns the unread_message count under the main screen's name.
     */
    val unreadFeedback get() = unreadMessage
    /**
     * Returns the limit from max_device_count, not a count of devices actually present.
     */
    val deviceCount get() = maxDeviceCount
}
