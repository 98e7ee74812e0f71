/*
 * Converts CheckConnection to and from JSON with Moshi. fromJson reads the object's keys, decodes
 * each value with the shared long or int adapter and clears that key's bit in mask0. Once the
 * object ends, the mask chooses between the direct constructor and the reflective defaults
 * constructor cached in constructorRef. toJson writes all five properties back under the same
 * snake_case keys.
 */
package com.evnozo.core.repository.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class CheckConnectionJsonAdapter(moshi: Moshi) : JsonAdapter<CheckConnection>() {
    /**
     * A key's position in this list equals the selectName result and its mask0 bit, so the order
     * must match the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "remaining_time_to_check", "retry_interval_time",
        "retry_times", "device_check_tag","device_disconnect"
    )

    /**
     * Decodes both Long fields, remaining_time_to_check and retry_interval_time.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(
        Long::class.java,
        emptySet(), "remainingTimeToCheck"
    )

    /**
     * Shared by the three Int fields.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
        Int::class.java,
        emptySet(), "retryTimes"
    )

    /**
     * Cached after the first object that lacks a key, so the reflective lookup normally happens
     * only once.
     */
    @Volatile
    private var constructorRef: Constructor<CheckConnection>? = null

    override fun toString(): String = "GeneratedJsonAdapter(CheckConnection)"

    override fun fromJson(reader: JsonReader): CheckConnection {
        // These are placeholder values. For a key never read, mask0 keeps its bit set and the
        // declared default, such as 30000 here, replaces what is passed.
        var remainingTimeToCheck: Long? = 0L
        var retryInterval: Long? = 0L
        var retryTimes: Int? = 0
        var deviceCheckTag: Int? = 0
        var deviceDisconnect: Int? = 0

        // All bits start set, and reading key i clears bit i.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    remainingTimeToCheck = longAdapter.fromJson(reader)
                    // A JSON null is an error, not a request for the default.
                    if (remainingTimeToCheck == null) {
                        throw Util.unexpectedNull("remainingTimeToCheck", "remaining_time_to_check", reader)
                    } else {
                        mask0 = mask0 and 0xfffffffe.toInt()
                    }
                }
                1 -> {
                    retryInterval = longAdapter.fromJson(reader)
                    if (retryInterval == null) {
                        throw Util.unexpectedNull("retryInterval", "retry_interval_time", reader)
                    } else {
                        mask0 = mask0 and 0xfffffffd.toInt()
                    }
                }
                2 -> {
                    retryTimes = intAdapter.fromJson(reader)
                    if (retryTimes == null) {
                        throw Util.unexpectedNull("retryTimes", "retry_times", reader)
                    } else {
                        mask0 = mask0 and 0xfffffffb.toInt()
                    }
                }
                3 -> {
                    deviceCheckTag = intAdapter.fromJson(reader)
                    if (deviceCheckTag == null) {
                        throw Util.unexpectedNull("deviceCheckTag", "device_check_tag", reader)
                    } else {
                        mask0 = mask0 and 0xfffffff7.toInt()
                    }
                }
                4 -> {
                    deviceDisconnect = intAdapter.fromJson(reader)
                    if (deviceDisconnect == null) {
                        throw Util.unexpectedNull("deviceDisconnect", "device_disconnect", reader)
                    } else {
                        mask0 = mask0 and 0xffffffef.toInt()
                    }
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 means bits 0 to 4 are all clear. For example, {"retry_times":3} gives mask0 =
        // 0xfffffffb. The defaults constructor then builds remainingTimeToCheck 30000,
        // retryInterval 10, retryTimes 3 and zeros for the last two fields.
        if (mask0 == 0xffffffe0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return CheckConnection(
                remainingTimeToCheck = remainingTimeToCheck!!,
                retryInterval = retryInterval!!,
                retryTimes = retryTimes!!,
                deviceCheckTag = deviceCheckTag!!,
                deviceDisconnect = deviceDisconnect!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<CheckConnection>? = this.constructorRef ?:
                CheckConnection::class.java.getDeclaredConstructor(
                    kotlin.Long::class.javaPrimitiveType,
                    kotlin.Long::class.javaPrimitiveType,
                    kotlin.Int::class.javaPrimitiveType,
                    kotlin.Int::class.javaPrimitiveType,
                    kotlin.Int::class.javaPrimitiveType,
                    kotlin.Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The six primitive types above are the five properties plus the Int mask. Arguments
            // are passed in that order, followed by null for the marker.
            return localConstructor!!.newInstance(remainingTimeToCheck, retryInterval,
                retryTimes, deviceCheckTag, deviceDisconnect,mask0, null)
        }
    }

    /**
     * Always emits all five keys with primitive values, so JSON written here reads back through
     * the direct-constructor branch.
     */
    override fun toJson(writer: JsonWriter, value_: CheckConnection?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("remaining_time_to_check")
        longAdapter.toJson(writer, value_.remainingTimeToCheck)
        writer.name("retry_interval_time")
        longAdapter.toJson(writer, value_.retryInterval)
        writer.name("retry_times")
        intAdapter.toJson(writer, value_.retryTimes)
        writer.name("device_check_tag")
        intAdapter.toJson(writer, value_.deviceCheckTag)
        writer.name("device_disconnect")
        intAdapter.toJson(writer, value_.deviceDisconnect)
        writer.endObject()
    }
}
