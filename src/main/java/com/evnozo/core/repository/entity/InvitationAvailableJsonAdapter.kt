/*
 * Maps InvitationAvailable to and from JSON using the keys is_display_invitation_code and
 * inviter_invitation_code. fromJson clears one mask bit per key read and rejects JSON null for
 * either. Both properties have defaults, so a missing key is never an error. With both keys
 * present it calls the constructor directly; otherwise the cached defaults constructor fills the
 * gaps.
 */
package com.evnozo.core.repository.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class InvitationAvailableJsonAdapter(
  moshi: Moshi
) : JsonAdapter<InvitationAvailable>() {
  private val options: JsonReader.Options = JsonReader.Options.of("is_display_invitation_code",
      "inviter_invitation_code")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "display")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  @Volatile
  private var constructorRef: Constructor<InvitationAvailable>? = null

  override fun toString(): String = "GeneratedJsonAdapter(InvitationAvailable)"

  override fun fromJson(reader: JsonReader): InvitationAvailable {
    var display: Boolean? = false
    var code: String? = null
    // A cleared bit marks a parameter with a default that was present in the JSON
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          display = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("display",
              "is_display_invitation_code", reader)
          // display is parameter 0 and code is parameter 1, hence bits 0x1 and 0x2.
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code",
              "inviter_invitation_code", reader)
          mask0 = mask0 and 0x2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -4 is -1 with bits 0x1 and 0x2 cleared (-1 - 3); JSON with only the display key leaves -3
    // and goes to the else branch.
    if (mask0 == -4) {
      // Every parameter with a default was read, so the constructor is called directly
      return InvitationAvailable(
          display = display as Boolean,
          code = code as String
      )
    } else {
      // The synthetic defaults constructor fills in the parameters that were not read
      val localConstructor: Constructor<InvitationAvailable> = this.constructorRef
          ?: InvitationAvailable::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
              String::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // When code was absent its local is still null, but the set bit 0x2 makes the defaults
      // constructor use the declared empty string instead.
      return localConstructor.newInstance(
          display,
          code,
          mask0,
          null
      )
    }
  }

  /**
   * Always writes both keys, under their JSON names rather than the property names.
   */
  override fun toJson(writer: JsonWriter, value_: InvitationAvailable?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("is_display_invitation_code")
    booleanAdapter.toJson(writer, value_.display)
    writer.name("inviter_invitation_code")
    stringAdapter.toJson(writer, value_.code)
    writer.endObject()
  }
}
