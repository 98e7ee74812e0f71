/*
 * Reads and writes FaqType as a JSON object with the keys id, name and slug. A mask records which
 * of the three constructor values were read. If the mask shows all three, the plain constructor is
 * called. Otherwise a cached default-filling constructor fills the gaps. Unknown keys are skipped,
 * a JSON null for any known key throws, and writing always emits all three keys.
 */
package com.evnozo.core.repository.entity

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FaqTypeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FaqType>() {
  /**
   * The index of each name here is the branch number in fromJson and the mask bit it clears, so
   * the two must stay in step.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "slug")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * Caches the reflective lookup across calls; volatile makes the stored constructor visible to
   * other threads.
   */
  @Volatile
  private var constructorRef: Constructor<FaqType>? = null

  override fun toString(): String = "GeneratedJsonAdapter(FaqType)"

  override fun fromJson(reader: JsonReader): FaqType {
    var id: Int? = 0
    reader.beginObject()
    var name: String? = null
    var slug: String? = null
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
              reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          slug = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slug", "slug", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
      }
    }
    reader.endObject()
    // With id and slug but no name, mask0 is 0xfffffffa, so the else branch runs and name takes
    // its default empty string.
    val result = if (mask0 == 0xfffffff8.toInt()) {
      // Every constructor value was read, so the primary constructor can be used directly.
      FaqType(id as Int, name as String, slug as String)
    } else {
      // Missing values are filled in by the synthetic constructor that applies the defaults.
      val localConstructor: Constructor<FaqType> = this.constructorRef ?:
          FaqType::class.java.getDeclaredConstructor(
          Int::class.javaPrimitiveType, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // The trailing null fills the marker parameter; mask0 tells the constructor which
      // placeholders to replace.
      localConstructor.newInstance(id, name, slug, mask0, null)
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value: FaqType?) {
    // Null input throws; callers that need JSON null must wrap the adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("slug")
    stringAdapter.toJson(writer, value.slug)
    writer.endObject()
  }
}
