/*
 * Converts PurchaseQRStatus to and from JSON with one shared Int adapter. status is required,
 * while order_id may be absent, so fromJson tracks order_id in a bitmask. When order_id is
 * missing, fromJson calls the default-arguments constructor, found by reflection once and then
 * cached, to apply its default of 0.
 */
package com.evnozo.core.repository.entity

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PurchaseQRStatusJsonAdapter(moshi: Moshi) : JsonAdapter<PurchaseQRStatus>() {
  private val options: JsonReader.Options = JsonReader.Options.of("status", "order_id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "status")

  @Volatile
  private var constructorRef: Constructor<PurchaseQRStatus>? = null

  override fun toString(): String = "GeneratedJsonAdapter(PurchaseQRStatus)"

  override fun fromJson(reader: JsonReader): PurchaseQRStatus {
    var status: Int? = null
    // Bit 0x2 stands for order_id, the second constructor parameter. status has no bit because it
    // has no default and is checked for presence instead.
    var orderId: Int? = 0
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> status = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("status", "status", reader)
        1 -> {
          orderId = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("order_id", "order_id", reader)
          mask0 = mask0 and 0x2.inv()
        }
      }
    }
    reader.endObject()
    // 0xfffffffd is -1 with bit 0x2 cleared, so this branch runs only when order_id was read. If
    // order_id is absent, mask0 stays -1 and the constructor fills in 0.
    if (mask0 == 0xfffffffd.toInt()) {
      // Every defaulted property was read, so the primary constructor can be called directly.
      return PurchaseQRStatus(
          status = status?:throw Util.missingProperty("status", "status", reader),
          order_id = orderId as Int
      )
    } else {
      // Some properties were absent: use the synthetic defaults constructor with the mask.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<PurchaseQRStatus> = this.constructorRef ?:
          PurchaseQRStatus::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      // The lookup above takes status, order_id and the mask, all primitive int, then the marker.
      // The orderId placeholder of 0 is ignored because its mask bit is set.
      return localConstructor.newInstance(
          status ?: throw Util.missingProperty("status", "status", reader),
          orderId,
          mask0,
          null
      )
    }
  }

  /**
   * Always writes both fields, so output read back takes the direct-constructor branch.
   */
  override fun toJson(writer: JsonWriter, value_: PurchaseQRStatus?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    intAdapter.toJson(writer, value_.status)
    writer.name("order_id")
    intAdapter.toJson(writer, value_.order_id)
    writer.endObject()
  }
}
