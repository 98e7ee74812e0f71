/*
 * Converts UrgentMessage.Content to and from a JSON object with title and content keys, both
 * handled by one shared string adapter. fromJson marks the keys it sees in a bit mask. It uses the
 * plain constructor when both keys appeared, and otherwise the cached reflective defaults
 * constructor, so missing keys become empty strings.
 */
package com.evnozo.core.repository.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.lang.reflect.Constructor

class UrgentMessage_ContentJsonAdapter(moshi: Moshi) : JsonAdapter<UrgentMessage.Content>() {
  @Volatile private var constructorRef: Constructor<UrgentMessage.Content>? = null

  private val options: JsonReader.Options =
      JsonReader.Options.of("title", "content")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "title")

  override fun toJson(writer: JsonWriter, value: UrgentMessage.Content?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("content")
    stringAdapter.toJson(writer, value.content)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): UrgentMessage.Content {
    var title: String? = null
    var content: String? = null

    // Bit 0 clears on title and bit 1 on content; -4 means both were read, while title alone
    // leaves -2 and content then defaults to an empty string.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null here throws rather than using the default.
          title = stringAdapter.fromJson(reader) ?: throw unexpectedNull("title", "title", reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          content = stringAdapter.fromJson(reader) ?: throw unexpectedNull("content", "content", reader)
          mask0 = mask0 and 2.inv()
        }
        -1 -> {
          // Unknown keys and their values are skipped.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both properties were read, so no default values are needed.
    if (mask0 == -4) {
      return UrgentMessage.Content(
          title = title as String,
          content = content as String,
      )
    } else {
      // This is looked up once and cached; the Int parameter is the default mask, and the marker
      // parameter separates this constructor from the plain one.
      val localConstructor: Constructor<UrgentMessage.Content> = this.constructorRef ?:
          UrgentMessage.Content::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(title, content, mask0, null)
    }
  }

  override fun toString(): String = "GeneratedJsonAdapter(UrgentMessage.Content)"
}
