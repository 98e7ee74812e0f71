/*
 * Reads and writes DomainList as a JSON object with a single available_base_urls array, handing
 * the array to a List<String> adapter from Moshi. Any other key is skipped on read.
 */
package com.evnozo.core.repository.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DomainListJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DomainList>() {
  private val options: JsonReader.Options = JsonReader.Options.of("available_base_urls")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "list")

  override fun toString(): String = "GeneratedJsonAdapter(DomainList)"

  override fun fromJson(reader: JsonReader): DomainList {
    reader.beginObject()
    var list: List<String>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null here throws at once, while a missing key is caught only after the loop ends.
        0 -> list = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list",
            "available_base_urls", reader)
      }
    }
    reader.endObject()
    // list has no default, so an object without available_base_urls fails with a missing-property
    // error instead of yielding an empty list.
    return DomainList(
        list = list ?: throw Util.missingProperty("list", "available_base_urls", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: DomainList?) {
    // Null input throws; wrapping the adapter with nullSafe() lets JSON null be written instead.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("available_base_urls")
    listOfStringAdapter.toJson(writer, value.list)
    writer.endObject()
  }
}
