/*
 * Converts OrderPayment to and from a JSON object with the keys notify_url and payment_extras.
 * fromJson records which keys it has read in a bitmask. If both keys appear, it calls the primary
 * constructor. Otherwise a cached default-arguments constructor fills the missing property with
 * its empty default.
 */
package com.evnozo.core.repository.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OrderPaymentJsonAdapter(moshi: Moshi) : JsonAdapter<OrderPayment>() {
  private val options: JsonReader.Options = JsonReader.Options.of("notify_url", "payment_extras")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "notifyUrl")

  private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "paymentExtras")

  @Volatile
  private var constructorRef: Constructor<OrderPayment>? = null

  override fun toString(): String = "GeneratedJsonAdapter(${"OrderPayment"})"

  override fun toJson(writer: JsonWriter, value: OrderPayment?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("notify_url")
    stringAdapter.toJson(writer, value.notifyUrl)
    writer.name("payment_extras")
    mapOfStringStringAdapter.toJson(writer, value.paymentExtras)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): OrderPayment {
    var notifyUrl: String? = null
    var paymentExtras: Map<String, String>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          notifyUrl = stringAdapter.fromJson(reader)
          // A JSON null for either key throws instead of using the empty default; only an absent
          // key gets the default.
          if (notifyUrl == null) {
            throw Util.unexpectedNull("notifyUrl", "notify_url", reader)
          }
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          paymentExtras = mapOfStringStringAdapter.fromJson(reader)
          if (paymentExtras == null) {
            throw Util.unexpectedNull("paymentExtras", "payment_extras", reader)
          }
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc means bits 0 and 1 are both cleared. If only notify_url arrives, the mask is
    // 0xfffffffe: bit 1 stays set, so the reflective constructor supplies emptyMap() for
    // paymentExtras.
    if (mask0 == 0xfffffffc.toInt()) {
      return OrderPayment(
          notifyUrl = notifyUrl!!,
          paymentExtras = paymentExtras!!
      )
    } else {
      // The parameter list is the two properties, the int mask and the marker type; if it does not
      // match, getDeclaredConstructor throws NoSuchMethodException on first use.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<OrderPayment> = this.constructorRef ?:
          OrderPayment::class.java.getDeclaredConstructor(String::class.java, Map::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      return localConstructor.newInstance(
          notifyUrl,
          paymentExtras,
          mask0,
          null
      )
    }
  }
}
