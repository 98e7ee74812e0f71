/*
 * Moshi adapter that reads and writes the ApiResult envelope. It hands the payload to an adapter
 * built for the single type argument, and code and message to Int and String adapters. Reading
 * walks the object once, matches keys by their position in options, and uses a bit mask to track
 * which defaulted fields appeared. It then builds the result either directly or through the
 * defaults constructor.
 */
package com.evnozo.core.repository.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.lang.reflect.Type

class ApiResultJsonAdapter<T>(moshi: Moshi, types: Array<Type>) : JsonAdapter<ApiResult<T>>() {
    /**
     * Lazily cached defaults constructor. It is volatile so a reference stored by one thread is
     * seen by others, though two threads may each look it up once.
     */
    @Volatile
    private var constructorRef: Constructor<ApiResult<T>>? = null

    init {
        // ApiResult has one type parameter, so any other number of types fails with
        // IllegalArgumentException when the adapter is created.
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
        }
    }

    /**
     * The order here defines the indices selectName returns: 0 for data, 1 for code, 2 for
     * message.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "data",
            "code",
            "message",
        )

    private val nullableTNullableAnyAdapter: JsonAdapter<T?> = run {
        val type = types[0]
        moshi.adapter(type, emptySet(), "data")
    }

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
        Int::class.java,
        emptySet(),
        "code"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "message"
    )

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("ApiResult").append(')')
    }

    override fun fromJson(reader: JsonReader): ApiResult<T> {
        var cfdata: T? = null
        var cfcode: Int? = 0
        var cfmessage: String? = null
        // Bits stay set for parameters that were absent and take their defaults
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> cfdata = nullableTNullableAnyAdapter.fromJson(reader)
                1 -> {
                    // A JSON null for code or message throws instead of falling back to the
                    // default; only data accepts null.
                    cfcode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "code",
                        "code",
                        reader
                    )
                    // Clearing bit 1 (value 2) marks code as present; message uses bit 2 (value
                    // 4).
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    cfmessage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "message",
                        "message",
                        reader
                    )
                    mask0 = mask0 and 4.inv()
                }
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra server fields
                    // are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -7 is -1 with the bits for 2 and 4 cleared, meaning code and message were both present,
        // so the plain constructor is used. For example, {"code":5} leaves the mask at -3, so the
        // defaults constructor fills message with "".
        if (mask0 == -7) {
            return ApiResult(
                cfdata,
                cfcode as Int,
                cfmessage as String
            )
        } else {
            // The defaults constructor takes the three fields plus the mask and a marker. Each set
            // bit makes it ignore the passed value and use the declared default, such as 0 or "".
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ApiResult<T>> = this.constructorRef
                ?: (ApiResult::class.java.getDeclaredConstructor(
                    Any::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ) as Constructor<ApiResult<T>>).also { this.constructorRef = it }
            return localConstructor.newInstance(
                cfdata,
                cfcode,
                cfmessage,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ApiResult<T>?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All three keys are always written, in the same order as options.
        writer.beginObject()
        writer.name("data")
        nullableTNullableAnyAdapter.toJson(writer, value.data)
        writer.name("code")
        intAdapter.toJson(writer, value.code)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.endObject()
    }
}
