/*
 * Holds two JSON strings, of which only subscription may be null.
 */
package com.evnozo.core.repository.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StripeKey(
    val payment: String = "",
    val subscription: String? = ""
)
