package com.evnozo.core.repository.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import re.Json
import re.JsonClass

/**
 * Properties are var and all defaulted, so absent JSON keys become 0, 0f or "". Prices are Float
 * and can lose precision on larger amounts.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class PackageDetail(
  var id: Int = 0,
  var name: String = "",
  var type: String = "",
  @Json(name = "currency_code")
  var currencyCode: String = "",
  var price: Float = 0f,
  @Json(name = "list_price")
  var listPrice: Float = 0f,
  @Json(name = "device_count")
  var deviceCount: Int = 0,
  @Json(name = "available_days")
  var availableDays: Int = 0,
  var frequency: String = "",
  @Json(name = "frequency_interval")
  var frequencyInterval: Int = 0
) : Parcelable
