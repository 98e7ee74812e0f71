/*
 * Converts VerifyAuthCode to and from a JSON object with one "token" key, passing the string to a
 * Moshi String adapter. Reading records in a one-bit mask whether token was seen. If it was, the
 * plain constructor receives it. Otherwise the Kotlin default-argument constructor is found once
 * by reflection, cached in constructorRef, and supplies the default.
 */
package com.evnozo.core.repository.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VerifyAuthCodeJsonAdapter(moshi: Moshi) : JsonAdapter<VerifyAuthCode>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "token"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "token"
    )

    @Volatile
    private var constructorRef: Constructor<VerifyAuthCode>? = null

    /**
     * The token key is always written, so a written object reads back through the
     * direct-constructor path.
     */
    override fun toJson(writer: JsonWriter, value_: VerifyAuthCode?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("token")
        this.stringAdapter.toJson(writer, value_.token)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): VerifyAuthCode {
        var _token: String? = null
        // A cleared bit marks a property read from JSON; the others take the constructor's defaults.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // token
                0 -> {
                    // An explicit JSON null for token throws instead of falling back to the
                    // default.
                    _token = this.stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("token", "token", reader)
                    mask0 = mask0 and (1 shl 0).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // -1 with bit 0 cleared is -2, meaning token was read. {} or an object with only unknown
        // keys leaves mask0 at -1.
        if (mask0 == -2) {
            return VerifyAuthCode(_token as String)
        } else {
            val localConstructor: Constructor<VerifyAuthCode> = this.constructorRef
                ?: VerifyAuthCode::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // A mask0 of -1 has bit 0 set, so the constructor discards the null _token and uses
            // the property's default.
            return localConstructor.newInstance(
                _token,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"VerifyAuthCode"})"
}
