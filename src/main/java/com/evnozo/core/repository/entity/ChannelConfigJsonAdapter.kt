/*
 * Converts ChannelConfig to and from a JSON object with twelve snake_case keys, reading each key
 * through per-type adapters obtained from Moshi. fromJson records in a bit mask which keys it saw.
 * When all twelve appear, it calls the constructor directly. Otherwise it finds, caches and
 * invokes Kotlin's default-argument constructor, so absent keys and every transient field get
 * their declared defaults. toJson writes the same twelve keys only, so connection fields must be
 * restored with applySecret after each read.
 */
package com.evnozo.core.repository.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Serializes only the twelve persistent fields.
 * Transient fields (server, password, etc.) are excluded from JSON.
 */
class ChannelConfigJsonAdapter(moshi: Moshi) : JsonAdapter<ChannelConfig>() {
    /**
     * Key order fixes the indices selectName returns; the when branches and mask bits in fromJson
     * follow it, with index n clearing bit 1 shl n. Reordering or inserting a key here must be
     * mirrored there.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("tag_id", "id", "server_name", "location", "country_flag", "signal_level", "config", "remaining_time_to_check", "retry_interval_time", "retry_times", "device_check_tag", "is_favorite")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(), "tagId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "serverName")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType, emptySet(), "remainingTimeToCheck")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(), "isFavorite")
    @Volatile
    private var constructorRef: Constructor<ChannelConfig>? = null

    override fun fromJson(reader: JsonReader): ChannelConfig {
        // These starting values are placeholders only. An absent key keeps its mask bit set, and
        // the constructor then uses the declared default instead, so signalLevel ends as 100, not
        // 0.
        var tagId: Int? = 0
        var id: Int? = 0
        var serverName: String? = null
        var location: String? = null
        var countryFlag: String? = null
        var signalLevel: Int? = 0
        var config: String? = null
        var remainingTimeToCheck: Long? = 0L
        var retryInterval: Long? = 0L
        var retryTimes: Int? = 0
        var deviceCheckTag: Int? = 0
        var isFavorite: Boolean? = false

        // Starts with every bit set, meaning that each parameter still wants its default. Each key
        // read clears its own bit, and bits 12 and up, the transient fields, are never cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values, nested ones included, are skipped, so extra
                    // fields do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A key present with an explicit null throws rather than falling back to the
                    // default, and every branch below follows this rule. A duplicate key
                    // overwrites the earlier value.
                    tagId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tagId", "tag_id", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    serverName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("serverName", "server_name", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    location = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("location", "location", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    countryFlag = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("countryFlag", "country_flag", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    signalLevel = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("signalLevel", "signal_level", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    config = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("config", "config", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    remainingTimeToCheck = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("remainingTimeToCheck", "remaining_time_to_check", reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    retryInterval = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("retryInterval", "retry_interval_time", reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    retryTimes = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("retryTimes", "retry_times", reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    deviceCheckTag = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceCheckTag", "device_check_tag", reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    isFavorite = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isFavorite", "is_favorite", reader)
                    mask0 = mask0 and 0x800.inv()
                }
            }
        }
        reader.endObject()

        // All twelve JSON fields were present; the transient fields take their defaults.
        if (mask0 == 0xfffff000.toInt()) {
            // Every bit from 0 to 11 is clear here, so each variable was assigned a non-null value
            // and no !! can fail. No reflection is needed.
            return ChannelConfig(
                tagId = tagId!!,
                id = id!!,
                serverName = serverName!!,
                location = location!!,
                countryFlag = countryFlag!!,
                signalLevel = signalLevel!!,
                config = config!!,
                remainingTimeToCheck = remainingTimeToCheck!!,
                retryInterval = retryInterval!!,
                retryTimes = retryTimes!!,
                deviceCheckTag = deviceCheckTag!!,
                isFavorite = isFavorite!!
            )
        }

        val localConstructor = constructorRef
            ?: run {
                // Lists the 21 parameters in declaration order, twelve persistent then nine
                // transient, followed by one int mask and the required marker. Any change to
                // ChannelConfig's parameters must be made both here and in the arguments below.
                ChannelConfig::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Long::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,

                    String::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    List::class.java, String::class.java,

                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            }

        // Positions whose mask bit is still set take their defaults, so the null, 0 and false
        // values passed for transient fields are ignored. For example, if only id and server_name
        // are present, mask0 is 0xfffffff9, giving tagId 0, signalLevel 100 and serverPort 8388.
        return localConstructor.newInstance(
            tagId,
            id,
            serverName,
            location,
            countryFlag,
            signalLevel,
            config,
            remainingTimeToCheck,
            retryInterval,
            retryTimes,
            deviceCheckTag,
            isFavorite,
            null,
            null,
            0,
            null,
            null, false,
            null, null,null,
            mask0, null
        )
    }

    /**
     * Writes all twelve keys every time, in the same order as options, even when a value equals
     * its default. Transient fields such as password never reach the output.
     */
    override fun toJson(writer: JsonWriter, value_: ChannelConfig?) {
        // Null is rejected; a nullable ChannelConfig needs the nullSafe wrapper.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("tag_id")
        intAdapter.toJson(writer, value_.tagId)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("server_name")
        stringAdapter.toJson(writer, value_.serverName)
        writer.name("location")
        stringAdapter.toJson(writer, value_.location)
        writer.name("country_flag")
        stringAdapter.toJson(writer, value_.countryFlag)
        writer.name("signal_level")
        intAdapter.toJson(writer, value_.signalLevel)
        writer.name("config")
        stringAdapter.toJson(writer, value_.config)
        writer.name("remaining_time_to_check")
        longAdapter.toJson(writer, value_.remainingTimeToCheck)
        writer.name("retry_interval_time")
        longAdapter.toJson(writer, value_.retryInterval)
        writer.name("retry_times")
        intAdapter.toJson(writer, value_.retryTimes)
        writer.name("device_check_tag")
        intAdapter.toJson(writer, value_.deviceCheckTag)
        writer.name("is_favorite")
        booleanAdapter.toJson(writer, value_.isFavorite)
        writer.endObject()
    }


    /**
     * Fixed label shown when the adapter itself is printed.
     */
    override fun toString(): String = "GeneratedJsonAdapter(ChannelConfig)"
}
