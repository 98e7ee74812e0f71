/*
 * Converts QRInfo to and from a JSON object through Moshi, sharing one String, one Long and one
 * Int adapter that are obtained once at construction. Writing emits all five keys in a fixed
 * order. Reading walks the object key by key, skips unknown keys, and gives every key that never
 * appeared the same default that QRInfo declares.
 */
package com.evnozo.core.repository.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class QRInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<QRInfo>() {
  /**
   * selectName returns a key's position in this list, so this order must match the numbered
   * branches in fromJson; moving a name would send its value into the wrong field.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("token", "url", "register_url",
      "interval", "frequency")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "token")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "interval")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "frequency")

  override fun toJson(writer: JsonWriter, value: QRInfo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    stringAdapter.toJson(writer, value.token)
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.name("register_url")
    stringAdapter.toJson(writer, value.registerUrl)
    writer.name("interval")
    longAdapter.toJson(writer, value.interval)
    writer.name("frequency")
    intAdapter.toJson(writer, value.frequency)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): QRInfo {
    reader.beginObject()
    var token: String? = null
    var url: String? = null
    var registerUrl: String? = null
    var interval: Long? = null
    var frequency: Int? = null
    // A repeated key overwrites the earlier value, and a JSON null that reaches an adapter throws
    // instead of falling back to the default.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token", reader)
        1 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        2 -> registerUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("registerUrl",
            "register_url", reader)
        3 -> interval = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("interval", "interval", reader)
        4 -> frequency = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("frequency", "frequency",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName leaves an unknown name unread, so it must be skipped before its value.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, an object holding only token abc, interval 60 and an unknown key x yields token
    // abc, interval 60, empty url and registerUrl, and frequency 10.
    return QRInfo(
        token = token ?: "",
        url = url ?: "",
        registerUrl = registerUrl ?: "",
        interval = interval ?: 120L,
        frequency = frequency ?: 10
    )
  }

  override fun toString(): String = "GeneratedJsonAdapter(QRInfo)"
}
