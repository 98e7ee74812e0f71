/*
 * Reads and writes FaqDetail as a JSON object with the keys id, question and answer. Each
 * recognised key clears one mask bit. When all three are present, the plain constructor is used.
 * Otherwise a default-filling constructor, found by reflection and cached after first use,
 * supplies the missing values. Unknown keys are skipped, and explicit nulls throw.
 */
package com.evnozo.core.repository.entity

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FaqDetailJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FaqDetail>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "question", "answer")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "question")

  @Volatile
  private var constructorRef: Constructor<FaqDetail>? = null

  override fun toString(): String = "GeneratedJsonAdapter(FaqDetail)"

  override fun fromJson(reader: JsonReader): FaqDetail {
    // Starting values are placeholders; a key that stays missing keeps its mask bit set, so the
    // constructor ignores the placeholder.
    var id: Int? = 0
    reader.beginObject()
    var question: String? = null
    var answer: String? = null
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
          question = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("question",
              "question", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          answer = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("answer", "answer",
              reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 means bits 0 to 2 were all cleared. If only question was present, mask0 is
    // 0xfffffffd, so id becomes 0 and answer becomes the empty string from FaqDetail's defaults.
    val result = if (mask0 == 0xfffffff8.toInt()) {
      // Every constructor value was read, so the primary constructor can be used directly.
      FaqDetail(id as Int, question as String, answer as String)
    } else {
      // Missing values are filled in by the synthetic constructor that applies the defaults.
      val localConstructor: Constructor<FaqDetail> = this.constructorRef ?:
          FaqDetail::class.java.getDeclaredConstructor(
          Int::class.javaPrimitiveType, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // The trailing null fills the marker parameter that sets this constructor apart from the
      // primary one.
      localConstructor.newInstance(id, question, answer, mask0, null)
    }
    return result
  }

  /**
   * All three keys are written every time, including values equal to their defaults.
   */
  override fun toJson(writer: JsonWriter, value: FaqDetail?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("question")
    stringAdapter.toJson(writer, value.question)
    writer.name("answer")
    stringAdapter.toJson(writer, value.answer)
    writer.endObject()
  }
}
