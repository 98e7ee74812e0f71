/*
 * Converts PackageInfo objects to and from JSON objects keyed by the names in its @Json
 * annotations. It shares one adapter per value type, plus a separate nullable String adapter for
 * title. Writing emits all eight keys in order. Reading fills locals and clears one mask bit per
 * key found, then calls the primary constructor when every key was present, or otherwise the
 * cached reflective constructor that substitutes declared defaults for absent keys. Keys, when
 * branches and mask bits must stay in the same index order.
 */
package com.evnozo.core.repository.entity

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PackageInfoJsonAdapter(moshi: Moshi) : JsonAdapter<PackageInfo>() {

    /**
     * Position n here is the index selectName returns for that key, and 1 shl n is the mask bit
     * the matching branch clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "platform", "version_code", "version_name", "title", "change_log", "download_link",
        "file_size", "check_sum",
    )

    /**
     * Used for every non-null String property; title uses the nullable adapter instead, so a JSON
     * null is accepted there.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "platform")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "versionCode")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * file_size is read and written as a 64-bit long, so sizes above Int.MAX_VALUE fit.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "fileSize")

    @Volatile
    private var constructorRef: Constructor<PackageInfo>? = null

    /**
     * Throws on a null value. Every key is written, and a null title is written through the
     * nullable adapter rather than rejected.
     */
    override fun toJson(writer: JsonWriter, value: PackageInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("platform")
        stringAdapter.toJson(writer, value.platform)
        writer.name("version_code")
        intAdapter.toJson(writer, value.versionCode)
        writer.name("version_name")
        stringAdapter.toJson(writer, value.versionName)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("change_log")
        stringAdapter.toJson(writer, value.changeLog)
        writer.name("download_link")
        stringAdapter.toJson(writer, value.downloadLink)
        writer.name("file_size")
        longAdapter.toJson(writer, value.fileSize)
        writer.name("check_sum")
        stringAdapter.toJson(writer, value.checkSum)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): PackageInfo {
        var platform: String? = null
        // Primitive locals start at 0 so the reflective call never receives null for an int or
        // long parameter; for absent keys the mask tells the constructor to discard these values.
        var versionCode: Int? = 0
        var versionName: String? = null
        var title: String? = null
        var changeLog: String? = null
        var downloadLink: String? = null
        var fileSize: Long? = 0L
        var checkSum: String? = null
        // Each cleared bit marks a constructor parameter that was read from the JSON
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    platform = stringAdapter.fromJson(reader)
                    if (platform == null) {
                        throw Util.unexpectedNull("platform", "platform", reader)
                    }
                    mask = mask and 1.inv()
                }

                1 -> {
                    versionCode = intAdapter.fromJson(reader)
                    if (versionCode == null) {
                        throw Util.unexpectedNull("versionCode", "version_code", reader)
                    }
                    mask = mask and 2.inv()
                }

                2 -> {
                    versionName = stringAdapter.fromJson(reader)
                    if (versionName == null) {
                        throw Util.unexpectedNull("versionName", "version_name", reader)
                    }
                    mask = mask and 4.inv()
                }

                3 -> {
                    // No null check here: an explicit JSON null still clears bit 8, so the result
                    // keeps title as null instead of the default empty string an absent key would
                    // give.
                    title = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }

                4 -> {
                    changeLog = stringAdapter.fromJson(reader)
                    if (changeLog == null) {
                        throw Util.unexpectedNull("changeLog", "change_log", reader)
                    }
                    mask = mask and 0x10.inv()
                }

                5 -> {
                    downloadLink = stringAdapter.fromJson(reader)
                    if (downloadLink == null) {
                        throw Util.unexpectedNull("downloadLink", "download_link", reader)
                    }
                    mask = mask and 0x20.inv()
                }

                6 -> {
                    fileSize = longAdapter.fromJson(reader)
                    if (fileSize == null) {
                        throw Util.unexpectedNull("fileSize", "file_size", reader)
                    }
                    mask = mask and 0x40.inv()
                }

                7 -> {
                    checkSum = stringAdapter.fromJson(reader)
                    if (checkSum == null) {
                        throw Util.unexpectedNull("checkSum", "check_sum", reader)
                    }
                    mask = mask and 0x80.inv()
                }
            }
        }
        reader.endObject()

        // -256 is -1 with bits 0 through 7 cleared. Any missing key leaves its bit set; for
        // example, a missing title leaves -248.
        if (mask == -256) {
            // All eight properties were present, so the primary constructor can be called directly
            return PackageInfo(
                platform!!, versionCode!!, versionName!!, title, changeLog!!, downloadLink!!,
                fileSize!!, checkSum!!,
            )
        }

        // Missing properties are filled in by the synthetic constructor that applies the defaults
        val localConstructor: Constructor<PackageInfo> = this.constructorRef
            ?: PackageInfo::class.java.getDeclaredConstructor(
                String::class.java, Int::class.javaPrimitiveType, String::class.java, String::class.java,
                String::class.java, String::class.java, Long::class.javaPrimitiveType, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // Arguments follow the declared parameter list: the eight properties, then the mask whose
        // set bits select defaults, then null for the marker.
        return localConstructor.newInstance(
            platform, versionCode, versionName, title, changeLog, downloadLink, fileSize, checkSum,
            mask, null,
        )
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PackageInfo)"
    }
}
