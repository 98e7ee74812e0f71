/*
 * Converts PaymentRecord to and from a JSON object with keys state, order_id, expire_at and
 * max_device_count, using one string, one long and one int adapter from Moshi. Parsing tracks the
 * keys it sees in a bitmask. With all four keys present it calls the constructor directly. If any
 * key is missing, it goes through a cached reflective constructor, so that field takes the default
 * declared on PaymentRecord.
 */
package com.evnozo.core.repository.entity

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PaymentRecordJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentRecord>() {
  private val options: JsonReader.Options = JsonReader.Options.of("state", "order_id", "expire_at",
      "max_device_count")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "state")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "expireAt")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "maxDeviceCount")

  @Volatile
  private var constructorRef: Constructor<PaymentRecord>? = null

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("PaymentRecord").append(')')
      }

  override fun fromJson(reader: JsonReader): PaymentRecord {
    var state: String? = null
    var orderId: String? = null
    var expireAt: Long? = 0L
    var maxDeviceCount: Int? = 0
    // Bits 0–3 stand for the four keys in options order, and each read clears its own bit.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit null throws; unknown keys are skipped above, so extra fields in the input
          // are tolerated.
          state = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state",
              reader)
          mask = mask and (1.inv())
        }
        1 -> {
          orderId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderId",
              "order_id", reader)
          mask = mask and (1 shl 1).inv()
        }
        2 -> {
          expireAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expireAt",
              "expire_at", reader)
          mask = mask and (1 shl 2).inv()
        }
        3 -> {
          maxDeviceCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxDeviceCount",
              "max_device_count", reader)
          mask = mask and (1 shl 3).inv()
        }
      }
    }
    reader.endObject()
    // -16 has exactly bits 0–3 clear. For {"state":"paid"} the mask ends as -2, so the else branch
    // builds a record with an empty orderId, expireAt 0 and maxDeviceCount 0.
    return if (mask == -16) {
      // All parameters present, invoke the constructor.
      PaymentRecord(
        state = state as String,
        orderId = orderId as String,
        expireAt = expireAt as Long,
        maxDeviceCount = maxDeviceCount as Int
      )
    } else {
      // Resolved once and stored; the parameter list is the four field types, then the mask Int
      // and the marker type.
      val localConstructor: Constructor<PaymentRecord> =
          this.constructorRef ?: PaymentRecord::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Long::class.java, Int::class.java, Int::class.java,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask is the fifth argument, and the null fills the marker slot.
      localConstructor.newInstance(
          state,
          orderId,
          expireAt,
          maxDeviceCount,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: PaymentRecord?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All four keys are always written, so this output parses back through the direct constructor
    // call.
    writer.beginObject()
    writer.name("state")
    stringAdapter.toJson(writer, value.state)
    writer.name("order_id")
    stringAdapter.toJson(writer, value.orderId)
    writer.name("expire_at")
    longAdapter.toJson(writer, value.expireAt)
    writer.name("max_device_count")
    intAdapter.toJson(writer, value.maxDeviceCount)
    writer.endObject()
  }
}
