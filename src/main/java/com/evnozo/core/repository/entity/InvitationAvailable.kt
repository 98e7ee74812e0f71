/*
 * Carries whether an invitation code is shown and the inviter's code, under snake_case JSON keys.
 */
package com.evnozo.core.repository.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InvitationAvailable(
    @Json(name = "is_display_invitation_code") var display :Boolean = false,
    @Json(name = "inviter_invitation_code") var code:String =""
)
