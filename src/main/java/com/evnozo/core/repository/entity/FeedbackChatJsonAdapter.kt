/*
 * Converts FeedbackChat to and from a JSON object with snake_case keys. toJson writes all eight
 * keys in a fixed order, including content_object when it is null. fromJson accepts the keys in
 * any order and records in a bit mask which ones appeared. If every key was present it calls the
 * primary constructor; otherwise it calls Kotlin's synthetic defaults constructor, so each missing
 * key takes the class default. That constructor is looked up by reflection once and then reused
 * from a shared field.
 */
package com.evnozo.core.repository.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [FeedbackChat].
 *
 * @see FeedbackChat
 */
public class FeedbackChatJsonAdapter(moshi: Moshi) : JsonAdapter<FeedbackChat>() {
  /**
   * The position of each name here is the index selectName returns, so it must match the branch
   * numbers and mask bits in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "user_id", "need_log",
      "role", "content", "content_object", "content_type", "created_at")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "role")

  private val nullableQuestionInfoAdapter: JsonAdapter<FeedbackChat.QuestionInfo?> =
      moshi.adapter(FeedbackChat.QuestionInfo::class.java, emptySet(), "question")

  /**
   * Filled on the first use of the defaults constructor; volatile so a lookup stored by one thread
   * is visible to the others.
   */
  @Volatile
  private var constructorRef: Constructor<FeedbackChat>? = null

  override fun toString(): String = "GeneratedJsonAdapter(FeedbackChat)"

  override fun toJson(writer: JsonWriter, value: FeedbackChat?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("user_id")
    intAdapter.toJson(writer, value.userId)
    writer.name("need_log")
    intAdapter.toJson(writer, value.needLog)
    writer.name("role")
    stringAdapter.toJson(writer, value.role)
    writer.name("content")
    stringAdapter.toJson(writer, value.content)
    writer.name("content_object")
    nullableQuestionInfoAdapter.toJson(writer, value.question)
    writer.name("content_type")
    stringAdapter.toJson(writer, value.contentType)
    writer.name("created_at")
    stringAdapter.toJson(writer, value.createdAt)
    writer.endObject()
  }

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): FeedbackChat {
    // The 0 and null starting values are only placeholders; when a key is missing, its mask bit
    // stays set and the defaults constructor ignores the placeholder.
    var id: Int? = 0
    var userId: Int? = 0
    var needLog: Int? = 0
    var role: String? = null
    var content: String? = null
    var question: FeedbackChat.QuestionInfo? = null
    var contentType: String? = null
    var createdAt: String? = null
    // All bits start set; each key that is read clears its own bit, from bit 0 for id through bit
    // 7 for created_at.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null fails the parse instead of falling back to the default 0.
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and 0xFFFFFFFE.toInt()
        }
        1 -> {
          userId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "user_id",
              reader)
          mask0 = mask0 and 0xFFFFFFFD.toInt()
        }
        2 -> {
          needLog = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("needLog", "need_log",
              reader)
          mask0 = mask0 and 0xFFFFFFFB.toInt()
        }
        3 -> {
          role = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("role", "role", reader)
          mask0 = mask0 and 0xFFFFFFF7.toInt()
        }
        4 -> {
          content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content", "content",
              reader)
          mask0 = mask0 and 0xFFFFFFEF.toInt()
        }
        5 -> {
          // There is no null check here, so a JSON null content_object yields a null question; the
          // bit is still cleared, so the default is not applied.
          question = nullableQuestionInfoAdapter.fromJson(reader)
          // This property has a default value; mark it as present
          mask0 = mask0 and 0xFFFFFFDF.toInt()
        }
        6 -> {
          contentType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contentType",
              "content_type", reader)
          mask0 = mask0 and 0xFFFFFFBF.toInt()
        }
        7 -> {
          createdAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt",
              "created_at", reader)
          mask0 = mask0 and 0xFFFFFF7F.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are dropped together with their whole value, including any nested object.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This matches only when the low eight bits are all cleared, which means every key appeared.
    // Example: if content is missing, bit 4 stays set, mask0 is 0xFFFFFF10, and the else branch
    // gives content the default "None".
    return if (mask0 == 0xFFFFFF00.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      FeedbackChat(
          id = id as Int,
          userId = userId as Int,
          needLog = needLog as Int,
          role = role as String,
          content = content as String,
          question = question,
          contentType = contentType as String,
          createdAt = createdAt as String
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor, passing the mask of missing values.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<FeedbackChat> = this.constructorRef ?:
          FeedbackChat::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
          String::class.java, FeedbackChat.QuestionInfo::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      // The eight values come first, then mask0, whose set bits tell the constructor which
      // parameters take their defaults, then null for the marker parameter.
      localConstructor.newInstance(
          id,
          userId,
          needLog,
          role,
          content,
          question,
          contentType,
          createdAt,
          mask0,
          null
      )
    }
  }
}
