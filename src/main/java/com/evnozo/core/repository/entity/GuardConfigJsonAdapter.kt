/*
 * Converts GuardConfig to and from a JSON object whose keys match the property names. fromJson
 * reads each known key into a nullable local and throws for a JSON null or a missing required key.
 * It records in a bit mask which defaulted parameters (uid, times, checkTag) appeared. When all
 * three appeared it calls the normal constructor. Otherwise it looks up the defaults constructor
 * once, caches it in constructorRef, and passes the mask so absent values take their declared
 * defaults. toJson always writes all eight keys.
 */
package com.evnozo.core.repository.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GuardConfigJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GuardConfig>() {
  private val options: JsonReader.Options = JsonReader.Options.of("uid", "id", "tagId", "delay",
      "retryDelay", "maxTimes", "times", "checkTag")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "uid")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "delay")

  /**
   * Volatile so that a constructor looked up on one thread is seen by the others; two threads may
   * both do the lookup, which only repeats the same work.
   */
  @Volatile
  private var constructorRef: Constructor<GuardConfig>? = null

  override fun toString(): String = "GeneratedJsonAdapter(GuardConfig)"

  override fun fromJson(reader: JsonReader): GuardConfig {
    var uid: Int? = 0
    var id: Int? = null
    var tagId: Int? = null
    var delay: Long? = null
    var retryDelay: Long? = null
    var maxTimes: Int? = null
    var times: Int? = 0
    var checkTag: Int? = 0
    // A cleared bit marks a parameter with a default that was present in the JSON
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          uid = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uid", "uid", reader)
          // Bit positions follow parameter order: uid is parameter 0, so bit 0x1, while times (6)
          // and checkTag (7) clear 0x40 and 0x80 below.
          mask0 = mask0 and 0x1.inv()
        }
        // Required keys set no bit; if one is absent, missingProperty reports it only after the
        // object has ended.
        1 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        2 -> tagId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tagId", "tagId",
            reader)
        3 -> delay = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("delay", "delay",
            reader)
        4 -> retryDelay = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("retryDelay",
            "retryDelay", reader)
        5 -> maxTimes = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxTimes",
            "maxTimes", reader)
        6 -> {
          times = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("times", "times",
              reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          checkTag = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("checkTag",
              "checkTag", reader)
          mask0 = mask0 and 0x80.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -194 is -1 with 0x1, 0x40 and 0x80 cleared (-1 - 193). JSON with only id, tagId, delay,
    // retryDelay and maxTimes leaves the mask at -1 and takes the else branch.
    if (mask0 == -194) {
      // Every parameter with a default was read, so the constructor is called directly
      return GuardConfig(
          uid = uid as Int,
          id = id ?: throw Util.missingProperty("id", "id", reader),
          tagId = tagId ?: throw Util.missingProperty("tagId", "tagId", reader),
          delay = delay ?: throw Util.missingProperty("delay", "delay", reader),
          retryDelay = retryDelay ?: throw Util.missingProperty("retryDelay", "retryDelay", reader),
          maxTimes = maxTimes ?: throw Util.missingProperty("maxTimes", "maxTimes", reader),
          times = times as Int,
          checkTag = checkTag as Int
      )
    } else {
      // The synthetic defaults constructor fills in the parameters that were not read
      val localConstructor: Constructor<GuardConfig> = this.constructorRef
          ?: GuardConfig::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
              Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
              Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
              Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
              Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments are the eight values, then the mask, then null for the marker parameter; locals
      // for absent defaulted keys hold 0, but the defaults are used wherever a mask bit is still
      // set.
      return localConstructor.newInstance(
          uid,
          id ?: throw Util.missingProperty("id", "id", reader),
          tagId ?: throw Util.missingProperty("tagId", "tagId", reader),
          delay ?: throw Util.missingProperty("delay", "delay", reader),
          retryDelay ?: throw Util.missingProperty("retryDelay", "retryDelay", reader),
          maxTimes ?: throw Util.missingProperty("maxTimes", "maxTimes", reader),
          times,
          checkTag,
          mask0,
          null
      )
    }
  }

  /**
   * Nullable values must go through nullSafe(); a null here throws rather than writing JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: GuardConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uid")
    intAdapter.toJson(writer, value_.uid)
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("tagId")
    intAdapter.toJson(writer, value_.tagId)
    writer.name("delay")
    longAdapter.toJson(writer, value_.delay)
    writer.name("retryDelay")
    longAdapter.toJson(writer, value_.retryDelay)
    writer.name("maxTimes")
    intAdapter.toJson(writer, value_.maxTimes)
    writer.name("times")
    intAdapter.toJson(writer, value_.times)
    writer.name("checkTag")
    intAdapter.toJson(writer, value_.checkTag)
    writer.endObject()
  }
}
