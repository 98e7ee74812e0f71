/*
 * Converts StripeKey to and from a JSON object through Moshi. It uses one String adapter that
 * rejects null for payment and one that accepts null for subscription. While reading, it skips
 * unknown keys and records whether subscription appeared at all, so that an absent key and an
 * explicit null give different results.
 */
package com.evnozo.core.repository.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StripeKeyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<StripeKey>() {
  private val options: JsonReader.Options = JsonReader.Options.of("payment", "subscription")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "payment")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "subscription")

  override fun toJson(writer: JsonWriter, value: StripeKey?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("payment")
    stringAdapter.toJson(writer, value.payment)
    writer.name("subscription")
    nullableStringAdapter.toJson(writer, value.subscription)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): StripeKey {
    reader.beginObject()
    var payment: String? = null
    var subscription: String? = null
    // This flag is needed because both cases leave subscription null. For example, an object with
    // only payment p yields an empty subscription, while adding subscription set to null keeps it
    // null.
    var subscriptionSet = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for payment throws, unlike subscription, whose null is kept.
        0 -> payment = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("payment", "payment",
            reader)
        1 -> {
          subscription = nullableStringAdapter.fromJson(reader)
          subscriptionSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return StripeKey(
        payment = payment ?: "",
        // An absent field takes the default, an explicit null stays null.
        subscription = if (subscriptionSet) subscription else ""
    )
  }

  override fun toString(): String = "GeneratedJsonAdapter(StripeKey)"
}
