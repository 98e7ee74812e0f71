/*
 * Converts DeviceInfo to and from a JSON object, mapping keys such as login_at and
 * is_disconnecting onto its properties. Reading matches each key against a fixed option list and
 * hands the value to an adapter for its type. It also clears one mask bit for each constructor
 * parameter it sees, and the mask then picks either the plain constructor or a cached
 * default-filling one. The disconnecting boolean is not a constructor value and is folded into
 * isDisconnecting after construction. Writing emits every key in a fixed order and derives
 * disconnecting from isDisconnecting.
 */
package com.evnozo.core.repository.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DeviceInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DeviceInfo>() {
  /**
   * selectName returns a key's index in this list, so the when branches in fromJson depend on this
   * order: id is 0 and disconnecting is 8. Reordering or inserting names means renumbering those
   * branches and the mask bits.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "icon",
      "login_at", "system_version", "device_identifier", "devicePlatform", "is_disconnecting",
      "disconnecting")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "isDisconnecting")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "disconnecting")

  /**
   * The reflective lookup runs on first need and its result is kept here; volatile makes the
   * cached value visible to other threads, and two threads racing only repeat the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<DeviceInfo>? = null

  override fun toString(): String = "GeneratedJsonAdapter(DeviceInfo)"

  override fun fromJson(reader: JsonReader): DeviceInfo {
    reader.beginObject()
    var id: Long? = 0L
    var name: String? = null
    var icon: String? = null
    var loginAt: String? = null
    var systemVersion: String? = null
    var deviceIdentifier: String? = null
    var devicePlatform: String? = null
    var isDisconnecting: Int? = 0
    var disconnecting: Boolean? = null
    // All bits start set, meaning every constructor parameter is absent. Each constructor key read
    // clears its own bit, from bit 0 for id to bit 7 for is_disconnecting, and a duplicate key
    // overwrites the value and clears the same bit again.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Keys not in options are skipped along with their values, so extra fields do not fail
          // parsing.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
              reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          icon = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon", "icon",
              reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          loginAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("loginAt",
              "login_at", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          systemVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("systemVersion",
              "system_version", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          deviceIdentifier = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceIdentifier",
              "device_identifier", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          devicePlatform = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("devicePlatform",
              "devicePlatform", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          isDisconnecting = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDisconnecting",
              "is_disconnecting", reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          // An explicit null still throws, but no mask bit changes because this value is applied
          // only after construction.
          disconnecting = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("disconnecting", "disconnecting", reader)
        }
      }
    }
    reader.endObject()
    // The mask equals 0xffffff00 only when the low eight bits, one per constructor parameter, were
    // all cleared. For example, if only id and name were read, mask0 is 0xfffffffc and the else
    // branch fills the other six parameters from their defaults.
    val result = if (mask0 == 0xffffff00.toInt()) {
      // Every constructor value was read, so the primary constructor can be used directly.
      DeviceInfo(id as Long, name as String, icon as String, loginAt as String,
          systemVersion as String, deviceIdentifier as String, devicePlatform as String,
          isDisconnecting as Int)
    } else {
      // Missing values are filled in by the synthetic constructor that applies the defaults.
      val localConstructor: Constructor<DeviceInfo> = this.constructorRef ?:
          DeviceInfo::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // Missing values arrive as placeholders, such as null strings and the initial 0L; mask0
      // tells the constructor which ones to replace with defaults, and the trailing null fills the
      // marker parameter.
      localConstructor.newInstance(id, name, icon, loginAt, systemVersion, deviceIdentifier
          , devicePlatform, isDisconnecting, mask0, null)
    }
    // A present "disconnecting" flag overrides isDisconnecting, which is stored as 1 or 0.
    result.isDisconnecting = disconnecting?.let { if (it) 1 else 0 }
        ?: if (result.isDisconnecting == 1) 1 else 0
    // By now isDisconnecting is 0 or 1. For example, is_disconnecting 2 with no disconnecting key
    // gives 0, and disconnecting true gives 1 whatever is_disconnecting held.
    return result
  }

  override fun toJson(writer: JsonWriter, value: DeviceInfo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value.id)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("icon")
    stringAdapter.toJson(writer, value.icon)
    writer.name("login_at")
    stringAdapter.toJson(writer, value.loginAt)
    writer.name("system_version")
    stringAdapter.toJson(writer, value.systemVersion)
    writer.name("device_identifier")
    stringAdapter.toJson(writer, value.deviceIdentifier)
    writer.name("devicePlatform")
    stringAdapter.toJson(writer, value.devicePlatform)
    writer.name("is_disconnecting")
    intAdapter.toJson(writer, value.isDisconnecting)
    writer.name("disconnecting")
    // This is true only when isDisconnecting is exactly 1, matching the normalisation in fromJson,
    // so an object written here reads back with the same value.
    booleanAdapter.toJson(writer, value.isDisconnecting == 1)
    writer.endObject()
  }
}
