/*
 * Converts ChannelInfo objects to and from JSON with Moshi, mapping nine keys such as country_flag
 * and signal_level onto Kotlin properties. fromJson reads the object once and matches each key
 * against a fixed options table. It decodes each value with a shared Int or String adapter and
 * clears one mask bit for each key it sees. Once the object closes, the mask decides between
 * calling the constructor directly and calling a cached defaults constructor through reflection.
 * toJson writes every property back under the same keys, in a fixed order.
 */
package com.evnozo.core.repository.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ChannelInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ChannelInfo>() {
    /**
     * The key order sets the index that selectName returns, and the branches in fromJson depend on
     * it: index n clears bit 1 shl n. Adding or reordering keys must shift the branches and the
     * mask bits together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "id", "name", "type", "country_flag", "signal_level", "tag",
            "gateway", "location", "delayTime"
    )

    /**
     * One Int adapter serves id, signal_level and delayTime, and the String adapter below serves
     * all six String properties.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * This is filled on the first fromJson call that has a missing key. A race between threads
     * only means the constructor lookup runs twice and stores the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ChannelInfo>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ChannelInfo)"

    override fun fromJson(reader: JsonReader): ChannelInfo {
        var id: Int = 0
        var name: String? = null
        var type: String? = null
        var countryFlag: String? = null
        var signalLevel: Int = 0
        var tag: String? = null
        var gateway: String? = null
        var location: String? = null
        var delayTime: Int = 0

        // The mask starts with every bit set, and each decoded key clears its own bit. A bit still
        // set among the low nine marks a property that was absent from the JSON.
        var mask = -1
        reader.beginObject()
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys outside the options table are skipped together with their values, so
                    // unknown fields never make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for a known key throws via Util.unexpectedNull, but an absent
                    // key only leaves its bit set. A repeated key overwrites the earlier value.
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("name", "name", reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    type = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type", "type", reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    countryFlag = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("countryFlag", "country_flag", reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    signalLevel = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("signalLevel", "signal_level", reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    tag = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("tag", "tag", reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    gateway = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("gateway", "gateway", reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    location = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("location", "location", reader)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    delayTime = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("delayTime", "delayTime", reader)
                    mask = mask and 0x100.inv()
                }
            }
        }
        reader.endObject()
        // -512 is -1 with bits 0 to 8 cleared, so all nine keys were present. For example, input
        // with only id and name gives a mask of -1 and ~1 and ~2 = -4, so the reflective branch
        // runs with bits 2 to 8 still set.
        return if (mask == -512) {
// All parameters with defaults are set, invoke the constructor directly
            ChannelInfo(
                    id as Int,
                    name as String,
                    type as String,
                    countryFlag as String,
                    signalLevel as Int,
                    tag as String,
                    gateway as String,
                    location as String,
                    delayTime as Int
            )
        } else {
// Reflectively invoke the synthetic defaults constructor that applies the supplied mask to
// request that the defaults are applied. The DefaultConstructorMarker is passed
// as the last parameter.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?: ChannelInfo::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The arguments follow the getDeclaredConstructor order above: the nine properties,
            // then the mask, then null for the DefaultConstructorMarker slot.
            localConstructor.newInstance(
                    id,
                    name,
                    type,
                    countryFlag,
                    signalLevel,
                    tag,
                    gateway,
                    location,
                    delayTime,
                    mask,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, @Suppress("unused") value: ChannelInfo?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // toJson writes every key that fromJson reads, so its output parses back through the
        // direct-constructor path.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("country_flag")
        stringAdapter.toJson(writer, value.countryFlag)
        writer.name("signal_level")
        intAdapter.toJson(writer, value.signalLevel)
        writer.name("tag")
        stringAdapter.toJson(writer, value.tag)
        writer.name("gateway")
        stringAdapter.toJson(writer, value.gateway)
        writer.name("location")
        stringAdapter.toJson(writer, value.location)
        writer.name("delayTime")
        intAdapter.toJson(writer, value.delayTime)
        writer.endObject()
    }
}
