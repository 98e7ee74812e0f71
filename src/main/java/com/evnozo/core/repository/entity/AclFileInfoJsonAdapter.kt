/*
 * Converts AclFileInfo to and from JSON with Moshi, mapping download_link and updated_at onto url
 * and updateAt. Reading walks the object once and records which keys it saw in a bit mask. When
 * all keys are present it calls the primary constructor; otherwise it calls the Kotlin
 * default-argument constructor, found by reflection and cached for later calls. Writing emits
 * every field as a string.
 */
package com.evnozo.core.repository.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AclFileInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AclFileInfo>() {
    /**
     * The name order fixes the indexes selectName returns: 0 filename, 1 download_link, 2
     * updated_at.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("filename", "download_link",
            "updated_at")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "filename")

    @Volatile
    private var constructorRef: Constructor<AclFileInfo>? = null

    override fun toString(): String = "GeneratedJsonAdapter(AclFileInfo)"

    override fun fromJson(reader: JsonReader): AclFileInfo {
        var filename: String? = null
        var url: String? = null
        var updateAt: String? = null
        // One bit per property; a cleared bit means the property was present
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for names not in options. A JSON null for a known name throws
            // instead of falling back to the default. A repeated key clears the same bit again and
            // keeps its last value.
            when (reader.selectName(options)) {
                0 -> {
                    filename = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("filename",
                            "filename", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url",
                            "download_link", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    updateAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updateAt",
                            "updated_at", reader)
                    mask0 = mask0 and 4.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All three keys were read: -1 with bits 1, 2 and 4 cleared is -8, so every local is
        // non-null and the direct constructor can be used.
        if (mask0 == -8) {
            return AclFileInfo(
                filename = filename as String,
                url = url as String,
                updateAt = updateAt as String,
            )
        } else {
            // Missing properties fall back to their defaults through the synthetic constructor
            val localConstructor: Constructor<AclFileInfo> = this.constructorRef
                    ?: AclFileInfo::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                            String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { this.constructorRef = it }
            // The bits still set tell the synthetic constructor which arguments to replace with
            // their defaults. For example, JSON with only filename leaves mask -2, so url and
            // updateAt become empty strings.
            return localConstructor.newInstance(
                filename,
                url,
                updateAt,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * Always writes all three keys, so the output read back through fromJson takes the
     * direct-constructor path.
     */
    override fun toJson(writer: JsonWriter, value: AclFileInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("filename")
        stringAdapter.toJson(writer, value.filename)
        writer.name("download_link")
        stringAdapter.toJson(writer, value.url)
        writer.name("updated_at")
        stringAdapter.toJson(writer, value.updateAt)
        writer.endObject()
    }
}
