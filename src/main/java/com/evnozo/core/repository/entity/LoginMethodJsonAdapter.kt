/*
 * Maps LoginMethod to and from JSON with the keys id, name, callback_url and redirect_url, sharing
 * one String adapter for all four. Every property has a default, so fromJson only tracks which
 * keys appeared, in a four-bit mask, and fails only on a JSON null value. If all four appeared it
 * uses the primary constructor. Otherwise it passes the mask to a defaults constructor found by
 * reflection and cached after the first lookup.
 */
package com.evnozo.core.repository.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LoginMethodJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LoginMethod>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "callback_url",
      "redirect_url")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  @Volatile
  private var constructorRef: Constructor<LoginMethod>? = null

  override fun toString(): String = "GeneratedJsonAdapter(LoginMethod)"

  override fun fromJson(reader: JsonReader): LoginMethod {
    var id: String? = null
    var name: String? = null
    var callbackUrl: String? = null
    var redirectUrl: String? = null
    // A cleared bit marks a parameter with a default that was present in the JSON
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          // Each key clears the bit of its parameter position: id 0x1, name 0x2, callbackUrl 0x4,
          // redirectUrl 0x8.
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
              reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          callbackUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("callbackUrl",
              "callback_url", reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          redirectUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("redirectUrl",
              "redirect_url", reader)
          mask0 = mask0 and 0x8.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and the value leaves the reader at the next key, so unknown
          // fields are ignored instead of causing a failure.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -16 is -1 with the low four bits cleared (-1 - 15). JSON carrying only id and name gives -4,
    // so the defaults constructor supplies empty strings for both URLs.
    if (mask0 == -16) {
      // Every parameter with a default was read, so the constructor is called directly
      return LoginMethod(
          id = id as String,
          name = name as String,
          callbackUrl = callbackUrl as String,
          redirectUrl = redirectUrl as String
      )
    } else {
      // The synthetic defaults constructor fills in the parameters that were not read
      val localConstructor: Constructor<LoginMethod> = this.constructorRef
          ?: LoginMethod::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              String::class.java, String::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing null fills the marker parameter that the defaults constructor takes after the
      // mask.
      return localConstructor.newInstance(
          id,
          name,
          callbackUrl,
          redirectUrl,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: LoginMethod?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("callback_url")
    stringAdapter.toJson(writer, value_.callbackUrl)
    writer.name("redirect_url")
    stringAdapter.toJson(writer, value_.redirectUrl)
    writer.endObject()
  }
}
