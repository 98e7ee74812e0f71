/*
 * Converts PackageDetail objects to and from JSON objects with ten fixed snake_case keys, sharing
 * one adapter per value type (Int, String, Float) across all properties. Writing emits every key
 * in a fixed order. Reading collects values into locals and clears one bit of a mask for each key
 * found. When all ten keys arrived, the object is built with its primary constructor. Otherwise a
 * reflective constructor that takes the mask is looked up once, cached in constructorRef, and used
 * so absent properties get their declared defaults; the order of names in options ties each index
 * to a when branch and a mask bit.
 */
package com.evnozo.core.repository.entity

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PackageDetailJsonAdapter(moshi: Moshi) : JsonAdapter<PackageDetail>() {

    /**
     * Index n of this list is the selectName result handled by branch n, which clears mask bit 1
     * shl n; reordering names without moving branches and bits would assign values to the wrong
     * properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "name", "type", "currency_code", "price", "list_price", "device_count",
        "available_days", "frequency", "frequency_interval",
    )

    /**
     * Shared by id, device_count, available_days and frequency_interval, and built for the
     * primitive int type.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType, emptySet(), "price")

    @Volatile
    private var constructorRef: Constructor<PackageDetail>? = null

    /**
     * Requires a non-null value and writes all ten keys every time, including ones equal to their
     * defaults, so the output always carries the complete object.
     */
    override fun toJson(writer: JsonWriter, value: PackageDetail?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("currency_code")
        stringAdapter.toJson(writer, value.currencyCode)
        writer.name("price")
        floatAdapter.toJson(writer, value.price)
        writer.name("list_price")
        floatAdapter.toJson(writer, value.listPrice)
        writer.name("device_count")
        intAdapter.toJson(writer, value.deviceCount)
        writer.name("available_days")
        intAdapter.toJson(writer, value.availableDays)
        writer.name("frequency")
        stringAdapter.toJson(writer, value.frequency)
        writer.name("frequency_interval")
        intAdapter.toJson(writer, value.frequencyInterval)
        writer.endObject()
    }

    /**
     * Unknown keys are skipped, and a JSON null for any known key throws the error
     * Util.unexpectedNull builds, naming both the property and the key. A repeated key keeps its
     * last value.
     */
    override fun fromJson(reader: JsonReader): PackageDetail {
        // Primitive slots start at 0 rather than null because the reflective call below cannot
        // pass null for a primitive parameter; for an absent key the mask bit tells the
        // constructor to ignore this 0 and use the default.
        var id: Int? = 0
        var name: String? = null
        var type: String? = null
        var currencyCode: String? = null
        var price: Float? = 0f
        var listPrice: Float? = 0f
        var deviceCount: Int? = 0
        var availableDays: Int? = 0
        var frequency: String? = null
        var frequencyInterval: Int? = 0
        // Each cleared bit marks a constructor parameter that was read from the JSON
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the name and the value must be consumed, or the reader would be left
                    // positioned on the unknown value.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    id = intAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                    mask = mask and 1.inv()
                }

                1 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                    mask = mask and 2.inv()
                }

                2 -> {
                    type = stringAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                    mask = mask and 4.inv()
                }

                3 -> {
                    currencyCode = stringAdapter.fromJson(reader)
                    if (currencyCode == null) {
                        throw Util.unexpectedNull("currencyCode", "currency_code", reader)
                    }
                    mask = mask and 8.inv()
                }

                4 -> {
                    price = floatAdapter.fromJson(reader)
                    if (price == null) {
                        throw Util.unexpectedNull("price", "price", reader)
                    }
                    mask = mask and 0x10.inv()
                }

                5 -> {
                    listPrice = floatAdapter.fromJson(reader)
                    if (listPrice == null) {
                        throw Util.unexpectedNull("listPrice", "list_price", reader)
                    }
                    mask = mask and 0x20.inv()
                }

                6 -> {
                    deviceCount = intAdapter.fromJson(reader)
                    if (deviceCount == null) {
                        throw Util.unexpectedNull("deviceCount", "device_count", reader)
                    }
                    mask = mask and 0x40.inv()
                }

                7 -> {
                    availableDays = intAdapter.fromJson(reader)
                    if (availableDays == null) {
                        throw Util.unexpectedNull("availableDays", "available_days", reader)
                    }
                    mask = mask and 0x80.inv()
                }

                8 -> {
                    frequency = stringAdapter.fromJson(reader)
                    if (frequency == null) {
                        throw Util.unexpectedNull("frequency", "frequency", reader)
                    }
                    mask = mask and 0x100.inv()
                }

                9 -> {
                    frequencyInterval = intAdapter.fromJson(reader)
                    if (frequencyInterval == null) {
                        throw Util.unexpectedNull("frequencyInterval", "frequency_interval", reader)
                    }
                    mask = mask and 0x200.inv()
                }
            }
        }
        reader.endObject()

        // -1024 is -1 with its low ten bits cleared (0xFFFFFC00), reached only once every key from
        // index 0 to 9 has been seen. Example: if only price is missing, bit 0x10 stays set, mask
        // is -1008, and the reflective path runs.
        if (mask == -1024) {
            // All ten properties were present, so the primary constructor can be called directly
            return PackageDetail(
                id!!, name!!, type!!, currencyCode!!, price!!, listPrice!!, deviceCount!!,
                availableDays!!, frequency!!, frequencyInterval!!,
            )
        }

        // Missing properties are filled in by the synthetic constructor that applies the defaults
        val localConstructor: Constructor<PackageDetail> = this.constructorRef
            ?: PackageDetail::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java,
                Float::class.javaPrimitiveType, Float::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // Argument order matches the getDeclaredConstructor list: the ten properties, then the
        // mask, then null for the marker parameter. Each set bit in the mask makes the constructor
        // use the declared default for that parameter.
        return localConstructor.newInstance(
            id, name, type, currencyCode, price, listPrice, deviceCount, availableDays, frequency,
            frequencyInterval, mask, null,
        )
    }

    /**
     * Label shown when the adapter is printed, naming its target type.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(PackageDetail)"
    }
}
