/*
 * Reads and writes CaptchaInfo as a JSON object with the single key captcha_img, skipping unknown
 * keys when reading.
 */
package com.evnozo.core.repository.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CaptchaInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CaptchaInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("captcha_img")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "captchaImg")

    override fun toString(): String = "GeneratedJsonAdapter(CaptchaInfo)"

    override fun fromJson(reader: JsonReader): CaptchaInfo {
        var captchaImg: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for captcha_img throws at once; a repeated key keeps its last value.
                0 -> captchaImg = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("captchaImg",
                        "captcha_img", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The property has no default, so an object without captcha_img fails with a
        // missing-property error instead of producing a CaptchaInfo.
        return CaptchaInfo(
            captchaImg = captchaImg ?: throw Util.missingProperty("captchaImg", "captcha_img",
                    reader)
        )
    }

    /**
     * The output always contains exactly the captcha_img key, which is the key fromJson requires.
     */
    override fun toJson(writer: JsonWriter, value: CaptchaInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("captcha_img")
        stringAdapter.toJson(writer, value.captchaImg)
        writer.endObject()
    }
}
