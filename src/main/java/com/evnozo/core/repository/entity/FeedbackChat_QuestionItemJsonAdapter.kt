/*
 * Converts FeedbackChat.QuestionItem to and from a JSON object with id, question and answer keys.
 * toJson writes all three keys. fromJson reads them in any order, rejects explicit nulls and skips
 * unknown keys. It records which keys appeared in a three-bit mask, and that mask decides between
 * the primary constructor and the cached defaults constructor.
 */
package com.evnozo.core.repository.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [FeedbackChat.QuestionItem].
 *
 * @see FeedbackChat.QuestionItem
 */
public class FeedbackChat_QuestionItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FeedbackChat.QuestionItem>() {
  /**
   * The index order here is the bit order below: id is bit 0, question bit 1 and answer bit 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "question", "answer")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "question")

  /**
   * Stored after the first lookup, so later reads with missing keys reuse it instead of searching
   * the class again.
   */
  @Volatile
  private var constructorRef: Constructor<FeedbackChat.QuestionItem>? = null

  override fun toString(): String = "GeneratedJsonAdapter(FeedbackChat.QuestionItem)"

  override fun toJson(writer: JsonWriter, value: FeedbackChat.QuestionItem?) {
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

  override fun fromJson(reader: JsonReader): FeedbackChat.QuestionItem {
    var id: Int? = 0
    var question: String? = null
    var answer: String? = null
    // All bits start set; a key that never appears keeps its bit, which later means that parameter
    // takes its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and 0xFFFFFFFE.toInt()
        }
        1 -> {
          question = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("question",
              "question", reader)
          mask0 = mask0 and 0xFFFFFFFD.toInt()
        }
        2 -> {
          // A JSON null answer throws instead of becoming the empty default.
          answer = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("answer", "answer",
              reader)
          mask0 = mask0 and 0xFFFFFFFB.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The mask equals this value only when all three bits are cleared. Example:
    // {"id":3,"question":"q"} leaves bit 2 set, so mask0 is 0xFFFFFFFC and answer takes its
    // empty-string default through the defaults constructor.
    return if (mask0 == 0xFFFFFFF8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      FeedbackChat.QuestionItem(
          id = id as Int,
          question = question as String,
          answer = answer as String
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor, passing the mask of missing values.
      val localConstructor: Constructor<FeedbackChat.QuestionItem> = this.constructorRef ?:
          FeedbackChat.QuestionItem::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The arguments are the parameters in declaration order, then the mask, then null for the
      // marker argument that the synthetic constructor requires.
      localConstructor.newInstance(
          id,
          question,
          answer,
          mask0,
          null
      )
    }
  }
}
