/*
 * Converts FeedbackChat.QuestionInfo to and from a JSON object with show and data keys. When
 * reading, it records which keys appeared in a two-bit mask. If both appeared it uses the primary
 * constructor; otherwise it uses the cached synthetic defaults constructor, so a missing key
 * becomes 0 or an empty list.
 */
package com.evnozo.core.repository.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [FeedbackChat.QuestionInfo].
 *
 * @see FeedbackChat.QuestionInfo
 */
public class FeedbackChat_QuestionInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FeedbackChat.QuestionInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("show", "data")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "show")

  /**
   * Built for the parameterized List<QuestionItem> type, so each element is read and written by
   * the adapter that Moshi resolves for QuestionItem.
   */
  private val listOfQuestionItemAdapter: JsonAdapter<List<FeedbackChat.QuestionItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      FeedbackChat.QuestionItem::class.java), emptySet(), "data")

  @Volatile
  private var constructorRef: Constructor<FeedbackChat.QuestionInfo>? = null

  override fun toString(): String = "GeneratedJsonAdapter(FeedbackChat.QuestionInfo)"

  override fun toJson(writer: JsonWriter, value: FeedbackChat.QuestionInfo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("show")
    intAdapter.toJson(writer, value.show)
    writer.name("data")
    listOfQuestionItemAdapter.toJson(writer, value.data)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): FeedbackChat.QuestionInfo {
    var show: Int? = 0
    // Stays null when data is absent; the bit left set in the mask then makes the constructor use
    // the empty-list default instead.
    var data_: List<FeedbackChat.QuestionItem>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          show = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("show", "show", reader)
          mask0 = mask0 and 0xFFFFFFFE.toInt()
        }
        1 -> {
          // An explicit JSON null for data is rejected rather than turned into an empty list.
          data_ = listOfQuestionItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_",
              "data", reader)
          mask0 = mask0 and 0xFFFFFFFD.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The mask equals this value only when both bits are cleared. Example: a body with only show
    // leaves bit 1 set, so mask0 is 0xFFFFFFFE and the defaults constructor fills data with an
    // empty list.
    return if (mask0 == 0xFFFFFFFC.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      FeedbackChat.QuestionInfo(
          show = show as Int,
          data = data_ as List<FeedbackChat.QuestionItem>
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor, passing the mask of missing values.
      val localConstructor: Constructor<FeedbackChat.QuestionInfo> = this.constructorRef ?:
          FeedbackChat.QuestionInfo::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // When show is absent, its placeholder 0 is passed but ignored because of the mask bit; the
      // trailing null fills the marker parameter.
      localConstructor.newInstance(
          show,
          data_,
          mask0,
          null
      )
    }
  }
}
