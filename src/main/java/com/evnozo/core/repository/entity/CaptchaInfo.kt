/*
 * Carries the captcha image string returned under the JSON key captcha_img.
 */
package com.evnozo.core.repository.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CaptchaInfo(
    @Json(name = "captcha_img") val captchaImg: String
)
