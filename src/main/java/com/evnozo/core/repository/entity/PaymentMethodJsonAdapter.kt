/*
 * Reads and writes a PaymentMethod as a JSON object with six snake_case keys, passing each value
 * to a string or int adapter taken from Moshi once at construction. fromJson records which keys
 * appeared in a bitmask. If all of them did, it calls the constructor directly; otherwise it calls
 * a reflectively found constructor that also takes that mask. toJson always writes all six keys,
 * so its output reads back through the direct path.
 */
package com.evnozo.core.repository.entity

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PaymentMethodJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentMethod>() {
  /**
   * Key order fixes the index selectName returns, which must match the when branches below and the
   * bit each one clears.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "icon",
      "channel_name", "channel_id", "can_subscription")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "canSubscription")

  /**
   * Looked up on first need and kept; two threads may both look it up, and either stored result
   * serves later calls.
   */
  @Volatile
  private var constructorRef: Constructor<PaymentMethod>? = null

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("PaymentMethod").append(')') }

  override fun fromJson(reader: JsonReader): PaymentMethod {
    var id: String? = null
    var name: String? = null
    var icon: String? = null
    var channelName: String? = null
    var channelId: String? = null
    var canSubscription: Int? = 0
    // Starts with every bit set; reading key i clears bit i, so a bit still set marks a missing
    // field.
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
          // An explicit JSON null throws instead of leaving the field unset; a repeated key
          // overwrites the earlier value, and its bit is already clear.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask = mask and (1.inv())
        }
        1 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
              reader)
          mask = mask and (1 shl 1).inv()
        }
        2 -> {
          icon = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon", "icon",
              reader)
          mask = mask and (1 shl 2).inv()
        }
        3 -> {
          channelName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channelName",
              "channel_name", reader)
          mask = mask and (1 shl 3).inv()
        }
        4 -> {
          channelId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channelId",
              "channel_id", reader)
          mask = mask and (1 shl 4).inv()
        }
        5 -> {
          canSubscription = intAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("canSubscription", "can_subscription", reader)
          mask = mask and (1 shl 5).inv()
        }
      }
    }
    reader.endObject()
    // -64 has exactly bits 0–5 clear, meaning all six keys arrived; reading only id and name
    // leaves the mask at -4 and takes the else branch.
    return if (mask == -64) {
      // All parameters present, invoke the constructor.
      PaymentMethod(
        id = id as String,
        name = name as String,
        icon = icon as String,
        channelName = channelName as String,
        channelId = channelId as String,
        canSubscription = canSubscription as Int
      )
    } else {
      // The requested parameter list is the six field types, then the mask Int and the marker
      // type, matching the arguments passed below.
      val localConstructor: Constructor<PaymentMethod> =
          this.constructorRef ?: PaymentMethod::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Int::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // Missing fields are passed as their initial null or 0, and their set mask bits tell the
      // constructor not to use those values; the trailing null fills the marker slot.
      localConstructor.newInstance(
          id,
          name,
          icon,
          channelName,
          channelId,
          canSubscription,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: PaymentMethod?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("icon")
    stringAdapter.toJson(writer, value.icon)
    writer.name("channel_name")
    stringAdapter.toJson(writer, value.channelName)
    writer.name("channel_id")
    stringAdapter.toJson(writer, value.channelId)
    writer.name("can_subscription")
    intAdapter.toJson(writer, value.canSubscription)
    writer.endObject()
  }
}
