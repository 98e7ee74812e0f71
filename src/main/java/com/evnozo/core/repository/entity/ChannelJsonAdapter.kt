/*
 * Converts Channel objects to and from JSON with Moshi across thirteen keys, which mix snake_case
 * names such as tag_id and is_favorite with camelCase names such as subName. fromJson reads the
 * object once and decodes each known key with one of four shared adapters (Int, String, Long,
 * Boolean). It records each key it sees by clearing one bit of an Int mask. After the object ends,
 * the mask chooses between the plain constructor and a defaults constructor, which is looked up by
 * reflection once and then cached. toJson emits all thirteen properties under the keys fromJson
 * expects.
 */
package com.evnozo.core.repository.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ChannelJsonAdapter(moshi: Moshi) : JsonAdapter<Channel>() {
    /**
     * The position of each key here is the index that selectName returns, and that index is bit n
     * of the mask. Because tag_id is index 0 and clears 0x1 and is_favorite is index 12 and clears
     * 0x1000, reordering this list means renumbering every branch and mask constant below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "tag_id", "id", "name", "subName", "mainName", "type",
            "country_flag", "tag", "gateway", "signal_level", "location",
            "ping", "is_favorite"
    )

    /**
     * This Int adapter serves tag_id, id and signal_level, and the String adapter serves all eight
     * String properties.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "tagId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * The Long adapter is used only for ping, and the Boolean adapter below only for is_favorite.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "ping")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isFavorite")

    /**
     * This stays null until a parse meets a missing key. Because it is volatile, other threads see
     * the cached constructor, and concurrent first lookups simply store equal values.
     */
    @Volatile
    private var constructorRef: Constructor<Channel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Channel)"

    override fun fromJson(reader: JsonReader): Channel {
        // These starting values (zero, false, null) reach a constructor only for keys that were
        // absent. In that case their mask bits stay set, and the defaults constructor replaces
        // them with the declared defaults.
        var tagId: Int = 0
        var id: Int = 0
        var name: String? = null
        var subName: String? = null
        var mainName: String? = null
        var type: String? = null
        var countryFlag: String? = null
        var tag: String? = null
        var gateway: String? = null
        var signalLevel: Int = 0
        var location: String? = null
        var ping: Long = 0L
        var isFavorite: Boolean = false

        // The mask begins as all ones, and each recognised key clears bit 1 shl index. After the
        // loop, every set bit in positions 0 to 12 marks a property that must take its default.
        var mask = -1
        reader.beginObject()
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognised keys and their values, including whole nested objects or
                    // arrays, are consumed and ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A present key whose value is JSON null throws via Util.unexpectedNull and
                    // names both the property and the JSON key. Only a key that is missing
                    // entirely falls back to a default.
                    tagId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tagId", "tag_id", reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    name = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("name", "name", reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    subName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("subName", "subName", reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    mainName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("mainName", "mainName", reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    type = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type", "type", reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    countryFlag = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("countryFlag", "country_flag", reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    tag = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("tag", "tag", reader)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    gateway = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("gateway", "gateway", reader)
                    mask = mask and 0x100.inv()
                }
                9 -> {
                    signalLevel = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("signalLevel", "signal_level", reader)
                    mask = mask and 0x200.inv()
                }
                10 -> {
                    location = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("location", "location", reader)
                    mask = mask and 0x400.inv()
                }
                11 -> {
                    ping = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ping", "ping", reader)
                    mask = mask and 0x800.inv()
                }
                12 -> {
                    isFavorite = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isFavorite", "is_favorite", reader)
                    mask = mask and 0x1000.inv()
                }
            }
        }
        reader.endObject()
        // -8192 is -1 with bits 0 to 12 cleared, so all thirteen keys were read. For example, JSON
        // that lacks only ping and is_favorite leaves bits 11 and 12 set, giving -2048, so the
        // defaults constructor fills those two.
        return if (mask == -8192) {
// All parameters with defaults are set, invoke the constructor directly
            Channel(
                    tagId = tagId as Int,
                    id = id as Int,
                    name = name as String,
                    subName = subName as String,
                    mainName = mainName as String,
                    type = type as String,
                    countryFlag = countryFlag as String,
                    tag = tag as String,
                    gateway = gateway as String,
                    signalLevel = signalLevel as Int,
                    location = location as String,
                    ping = ping as Long,
                    isFavorite = isFavorite as Boolean
            )
        } else {
// Reflectively invoke the synthetic defaults constructor that applies the supplied mask to
// request that the defaults are applied. The DefaultConstructorMarker is passed
// as the last parameter.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?: Channel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, String::class.java, Long::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The arguments must match the getDeclaredConstructor list: thirteen properties in
            // declaration order, then the mask, then null for the DefaultConstructorMarker.
            localConstructor.newInstance(
                    tagId,
                    id,
                    name,
                    subName,
                    mainName,
                    type,
                    countryFlag,
                    tag,
                    gateway,
                    signalLevel,
                    location,
                    ping,
                    isFavorite,
                    mask,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, @Suppress("unused") value: Channel?) {
        // A null Channel is rejected here, so nullable values need the nullSafe wrapper.
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // All thirteen keys are always written, so reading this output back takes the
        // direct-constructor branch.
        writer.beginObject()
        writer.name("tag_id")
        intAdapter.toJson(writer, value.tagId)
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("subName")
        stringAdapter.toJson(writer, value.subName)
        writer.name("mainName")
        stringAdapter.toJson(writer, value.mainName)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("country_flag")
        stringAdapter.toJson(writer, value.countryFlag)
        writer.name("tag")
        stringAdapter.toJson(writer, value.tag)
        writer.name("gateway")
        stringAdapter.toJson(writer, value.gateway)
        writer.name("signal_level")
        intAdapter.toJson(writer, value.signalLevel)
        writer.name("location")
        stringAdapter.toJson(writer, value.location)
        writer.name("ping")
        longAdapter.toJson(writer, value.ping)
        writer.name("is_favorite")
        booleanAdapter.toJson(writer, value.isFavorite)
        writer.endObject()
    }
}
