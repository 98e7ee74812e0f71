/*
 * Holds a single token string that has a default value when absent.
 */
package com.evnozo.core.repository.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VerifyAuthCode(
    val token: String = ""
)
