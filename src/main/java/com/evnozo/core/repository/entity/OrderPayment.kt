/*
 * Holds a notify URL and a map of payment extras, each defaulting to empty when its key is absent.
 */
package com.evnozo.core.repository.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderPayment(
  @Json(name = "notify_url")
  val notifyUrl: String = "",
  @Json(name = "payment_extras")
  val paymentExtras: Map<String, String> = emptyMap()
)
