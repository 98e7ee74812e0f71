/*
 * Holds a QR purchase status code and an order id that defaults to 0 when absent.
 */
package com.evnozo.core.repository.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PurchaseQRStatus(@Json(name = "status") val status: Int, @Json(name = "order_id") val order_id: Int = 0)
