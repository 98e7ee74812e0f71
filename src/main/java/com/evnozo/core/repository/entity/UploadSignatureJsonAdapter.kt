/*
 * Converts UploadSignature to and from a JSON object through Moshi, with one String adapter shared
 * by both fields. Writing always emits both keys. Reading skips unknown keys, keeps the last value
 * of a repeated key, throws on a JSON null, and uses an empty string for a key that never
 * appeared.
 */
package com.evnozo.core.repository.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UploadSignatureJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UploadSignature>() {
  /**
   * Positions 0 and 1 here match the branches of fromJson, so the two names cannot be reordered on
   * their own.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("aws_upload_url", "file_url")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "uploadUrl")

  override fun toJson(writer: JsonWriter, value: UploadSignature?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("aws_upload_url")
    stringAdapter.toJson(writer, value.uploadUrl)
    writer.name("file_url")
    stringAdapter.toJson(writer, value.fileUrl)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): UploadSignature {
    reader.beginObject()
    var uploadUrl: String? = null
    var fileUrl: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> uploadUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uploadUrl",
            "aws_upload_url", reader)
        1 -> fileUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fileUrl", "file_url",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, an object with only file_url f gives an empty uploadUrl and a fileUrl of f.
    return UploadSignature(
        uploadUrl = uploadUrl ?: "",
        fileUrl = fileUrl ?: ""
    )
  }

  override fun toString(): String = "GeneratedJsonAdapter(UploadSignature)"
}
