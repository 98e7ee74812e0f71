/*
 * Converts UserAgent to and from JSON, using one adapter for the four required strings and a
 * nullable one for produce. fromJson reads keys in any order and rejects null for required fields.
 * At the end it checks that each required field arrived and throws missingProperty otherwise. Only
 * product_name is tracked in the mask, since it alone has a default, and the mask picks between
 * the plain constructor and the cached reflective defaults constructor.
 */
package com.evnozo.core.repository.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.lang.reflect.Constructor

class UserAgentJsonAdapter(moshi: Moshi) : JsonAdapter<UserAgent>() {
  /**
   * This is cached on first use of the defaults path and is volatile so other threads see the
   * stored value.
   */
  @Volatile private var constructorRef: Constructor<UserAgent>? = null

  private val options: JsonReader.Options =
      JsonReader.Options.of("version_name", "version_code", "device_name", "operating_system_version", "product_name")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "versionName")

  /**
   * It is typed nullable so a JSON null for product_name is kept as null instead of raising
   * unexpectedNull.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "produce")

  override fun toJson(writer: JsonWriter, value: UserAgent?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("version_name")
    stringAdapter.toJson(writer, value.versionName)
    writer.name("version_code")
    stringAdapter.toJson(writer, value.versionCode)
    writer.name("device_name")
    stringAdapter.toJson(writer, value.deviceName)
    writer.name("operating_system_version")
    stringAdapter.toJson(writer, value.sdk)
    writer.name("product_name")
    // A null produce is passed to the writer, and the writer's null-serializing setting decides
    // whether the key appears.
    nullableStringAdapter.toJson(writer, value.produce)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): UserAgent {
    var versionName: String? = null
    var versionCode: String? = null
    var deviceName: String? = null
    var sdk: String? = null
    var produce: String? = null

    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Required fields leave the mask alone; their presence is checked after the loop by the
        // null tests.
        0 -> {
          versionName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("versionName",
              "version_name", reader)
        }
        1 -> {
          versionCode = stringAdapter.fromJson(reader) ?: throw unexpectedNull("versionCode",
              "version_code", reader)
        }
        2 -> {
          deviceName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("deviceName",
              "device_name", reader)
        }
        3 -> {
          sdk = stringAdapter.fromJson(reader) ?: throw unexpectedNull("sdk",
              "operating_system_version", reader)
        }
        4 -> {
          // Null is accepted here, and bit 4 clears even for null, so an explicit null counts as
          // present.
          produce = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 16.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // "product_name" was read, so its default value is not needed.
    if (mask0 == -17) {
      return UserAgent(
          versionName = versionName ?: throw missingProperty("versionName", "version_name", reader),
          versionCode = versionCode ?: throw missingProperty("versionCode", "version_code", reader),
          deviceName = deviceName ?: throw missingProperty("deviceName", "device_name", reader),
          sdk = sdk ?: throw missingProperty("sdk",
              "operating_system_version", reader),
          produce = produce
      )
    } else {
      val localConstructor: Constructor<UserAgent> = this.constructorRef ?:
          UserAgent::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // When product_name is absent the mask stays -1, so the constructor applies produce's
      // default of null; required fields are still checked before the reflective call.
      return localConstructor.newInstance(
          versionName ?: throw missingProperty("versionName", "version_name", reader),
          versionCode ?: throw missingProperty("versionCode", "version_code", reader),
          deviceName ?: throw missingProperty("deviceName", "device_name", reader),
          sdk ?: throw missingProperty("sdk", "operating_system_version", reader),
          produce, mask0, null)
    }
  }

  override fun toString(): String = "GeneratedJsonAdapter(UserAgent)"
}
