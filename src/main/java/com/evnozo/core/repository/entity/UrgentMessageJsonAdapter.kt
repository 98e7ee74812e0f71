/*
 * Converts UrgentMessage to and from JSON objects with five keys, handing each value to an adapter
 * taken from the Moshi instance at construction. Writing always emits all five keys in a fixed
 * order. Reading collects values and records in a bit mask which keys appeared. It then calls the
 * plain constructor when all five appeared, or otherwise the Kotlin defaults constructor, which is
 * found by reflection and cached.
 */
package com.evnozo.core.repository.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.lang.reflect.Constructor

class UrgentMessageJsonAdapter(moshi: Moshi) : JsonAdapter<UrgentMessage>() {
  /**
   * Holds the cached defaults constructor; it is volatile so a lookup on one thread is visible to
   * others, and concurrent first reads at worst repeat the lookup.
   */
  @Volatile private var constructorRef: Constructor<UrgentMessage>? = null

  /**
   * The key order here fixes the indexes that selectName returns in fromJson.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("switch", "created_at", "uri", "url", "content")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "switch")

  private val longAdapter: JsonAdapter<Long> =
      moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "createdAt")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "uri")

  private val mapOfStringContentAdapter: JsonAdapter<Map<String, UrgentMessage.Content>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, UrgentMessage.Content::class.java), emptySet(), "content")

  override fun toJson(writer: JsonWriter, value: UrgentMessage?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("switch")
    booleanAdapter.toJson(writer, value.switch)
    writer.name("created_at")
    longAdapter.toJson(writer, value.createdAt)
    writer.name("uri")
    stringAdapter.toJson(writer, value.uri)
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.name("content")
    mapOfStringContentAdapter.toJson(writer, value.content)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): UrgentMessage {
    var switch = false
    var createdAt = 0L
    var uri: String? = null
    var url: String? = null
    var content: Map<String, UrgentMessage.Content>? = null

    // Every bit starts set, and reading key i clears bit i; a bit still set later tells the
    // defaults constructor to use that parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null throws instead of falling back to the default.
          switch = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("switch", "switch", reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          createdAt = longAdapter.fromJson(reader) ?: throw unexpectedNull("createdAt", "created_at", reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          uri = stringAdapter.fromJson(reader) ?: throw unexpectedNull("uri", "uri", reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          url = stringAdapter.fromJson(reader) ?: throw unexpectedNull("url", "url", reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          content = mapOfStringContentAdapter.fromJson(reader) ?: throw unexpectedNull("content", "content", reader)
          mask0 = mask0 and 16.inv()
        }
        -1 -> {
          // Unknown keys are skipped together with their values, so extra fields are ignored.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All five properties were read, so no default values are needed.
    if (mask0 == -32) {
      return UrgentMessage(
          switch = switch,
          createdAt = createdAt,
          uri = uri as String,
          url = url as String,
          content = content as Map<String, UrgentMessage.Content>,
      )
    } else {
      val localConstructor: Constructor<UrgentMessage> = this.constructorRef ?:
          UrgentMessage::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType, Long::class.javaPrimitiveType, String::class.java, String::class.java, Map::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Parameters whose mask bit is still set get their declared defaults, so the null or zero
      // placeholders passed for them are ignored; the trailing null fills the marker slot.
      return localConstructor.newInstance(switch, createdAt, uri, url, content, mask0, null)
    }
  }

  override fun toString(): String = "GeneratedJsonAdapter(UrgentMessage)"
}
