/*
 * Converts OrderDetail to and from JSON with one shared adapter per value type: floatAdapter
 * serves all three fees, stringAdapter both text fields and intAdapter the device count. Writing
 * emits all six keys in a fixed order. Reading stores each recognised key in a nullable local and
 * throws when a key that is present holds null. It skips unknown keys and gives any key that never
 * appeared the same default the data class declares.
 */
package com.evnozo.core.repository.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class OrderDetailJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OrderDetail>() {
  /**
   * Positions 0 to 5 here are the branch numbers used in fromJson, so adding or reordering a key
   * means changing both places.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("plan_fee", "plan_name",
      "upgrade_fee", "total_amount", "currency_symbol", "device_count")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java,
      emptySet(), "planFee")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "planName")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "deviceCount")

  public override fun toString(): String = "GeneratedJsonAdapter(OrderDetail)"

  public override fun toJson(writer: JsonWriter, value: OrderDetail?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("plan_fee")
    floatAdapter.toJson(writer, value.planFee)
    writer.name("plan_name")
    stringAdapter.toJson(writer, value.planName)
    writer.name("upgrade_fee")
    floatAdapter.toJson(writer, value.upgradeFee)
    writer.name("total_amount")
    floatAdapter.toJson(writer, value.totalAmount)
    writer.name("currency_symbol")
    stringAdapter.toJson(writer, value.currencySymbol)
    writer.name("device_count")
    intAdapter.toJson(writer, value.deviceCount)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): OrderDetail {
    var planFee: Float? = null
    var planName: String? = null
    var upgradeFee: Float? = null
    var totalAmount: Float? = null
    var currencySymbol: String? = null
    var deviceCount: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null is rejected even though the field has a default, and only an absent key
        // falls back to it: {"plan_fee":null} throws, while {} gives 0.0.
        0 -> planFee = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("planFee",
            "plan_fee", reader)
        1 -> planName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("planName",
            "plan_name", reader)
        2 -> upgradeFee = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("upgradeFee",
            "upgrade_fee", reader)
        3 -> totalAmount = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalAmount",
            "total_amount", reader)
        4 -> currencySymbol = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currencySymbol",
            "currency_symbol", reader)
        5 -> deviceCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceCount",
            "device_count", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // These fallbacks repeat the constructor defaults instead of using them, so changing one side
    // alone makes JSON and Kotlin defaults differ. For example, {"device_count":3} yields planFee
    // 0.0, an empty planName and deviceCount 3.
    return OrderDetail(
        planFee = planFee ?: 0.0f,
        planName = planName ?: "",
        upgradeFee = upgradeFee ?: 0.0f,
        totalAmount = totalAmount ?: 0.0f,
        currencySymbol = currencySymbol ?: "",
        deviceCount = deviceCount ?: 0,
    )
  }
}
