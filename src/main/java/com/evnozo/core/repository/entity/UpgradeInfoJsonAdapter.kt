/*
 * Converts UpgradeInfo to and from a JSON object through Moshi. One Boolean adapter serves both
 * flags, and the nested package_info object goes to the adapter that Moshi supplies for
 * PackageInfo. Because UpgradeInfo declares no defaults, reading first collects the three values
 * while skipping unknown keys. Only after the object is closed does it throw for the first value
 * still missing, instead of building an instance.
 */
package com.evnozo.core.repository.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UpgradeInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UpgradeInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("is_force_update",
      "is_need_update", "package_info")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "force")

  private val packageInfoAdapter: JsonAdapter<PackageInfo> =
      moshi.adapter(PackageInfo::class.java, emptySet(), "packageInfo")

  override fun toJson(writer: JsonWriter, value: UpgradeInfo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("is_force_update")
    booleanAdapter.toJson(writer, value.force)
    writer.name("is_need_update")
    booleanAdapter.toJson(writer, value.update)
    writer.name("package_info")
    packageInfoAdapter.toJson(writer, value.packageInfo)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): UpgradeInfo {
    reader.beginObject()
    var force: Boolean? = null
    var update: Boolean? = null
    var packageInfo: PackageInfo? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for any of the three keys throws at once, before and apart from the
        // missing-key checks below.
        0 -> force = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("force", "is_force_update",
            reader)
        1 -> update = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("update", "is_need_update",
            reader)
        2 -> packageInfo = packageInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("packageInfo",
            "package_info", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // These checks run in declaration order, so an object lacking both flags reports
    // is_force_update. For example, an object holding only is_need_update true and a package_info
    // object fails here.
    if (force == null) {
      throw Util.missingProperty("force", "is_force_update", reader)
    }
    if (update == null) {
      throw Util.missingProperty("update", "is_need_update", reader)
    }
    if (packageInfo == null) {
      throw Util.missingProperty("packageInfo", "package_info", reader)
    }
    return UpgradeInfo(
        force = force,
        update = update,
        packageInfo = packageInfo
    )
  }

  override fun toString(): String = "GeneratedJsonAdapter(UpgradeInfo)"
}
