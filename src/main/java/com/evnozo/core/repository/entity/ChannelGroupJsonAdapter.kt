/*
 * Reads and writes ChannelGroup as a JSON object with nine fields, and recurses through Moshi into
 * nested channels and groups. fromJson starts each field at its constructor default and overwrites
 * it when the key appears. It rejects explicit nulls and skips unknown keys. toJson always writes
 * all nine fields in a fixed order, under the same names that fromJson accepts.
 */
package com.evnozo.core.repository.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ChannelGroupJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChannelGroup>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "level", "rank",
      "subServerIds", "subLevelIds", "country_flag", "sub_servers", "sub_levels")

  /**
   * One int adapter is shared by id, level and rank, and one string adapter serves all five string
   * fields.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

  private val listOfChannelAdapter: JsonAdapter<List<Channel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Channel::class.java), emptySet(),
      "subServers")

  /**
   * Moshi resolves this nested ChannelGroup adapter from its registry, which lets sub_levels nest
   * to any depth.
   */
  private val listOfChannelGroupAdapter: JsonAdapter<List<ChannelGroup>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ChannelGroup::class.java),
      emptySet(), "subLevels")

  override fun toString(): String = "GeneratedJsonAdapter(ChannelGroup)"

  /**
   * These defaults match the constructor defaults, so a key that is absent from the JSON leaves
   * the field at its default.
   */
  override fun fromJson(reader: JsonReader): ChannelGroup {
    var id: Int = 0
    var name: String = ""
    var level: Int = 0
    var rank: Int = 0
    var subServerIds: String = ""
    var subLevelIds: String = ""
    var countryFlag: String = ""
    var subServers: List<Channel> = emptyList()
    var subLevels: List<ChannelGroup> = emptyList()
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null, unlike a missing key, throws through Util.unexpectedNull, naming both the
        // property and the JSON key.
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        2 -> level = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("level", "level", reader)
        3 -> rank = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rank", "rank", reader)
        4 -> subServerIds = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subServerIds",
            "subServerIds", reader)
        5 -> subLevelIds = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subLevelIds",
            "subLevelIds", reader)
        6 -> countryFlag = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("countryFlag",
            "country_flag", reader)
        // Only the embedded lists are filled here. The id strings are not looked up, so
        // resolveChildren has to be called separately.
        7 -> subServers = listOfChannelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subServers",
            "sub_servers", reader)
        8 -> subLevels = listOfChannelGroupAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subLevels",
            "sub_levels", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The name is skipped first, then its value, which keeps the reader positioned at the
          // next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ChannelGroup(
        groupId = id,
        groupName = name,
        level = level,
        rank = rank,
        subServerIds = subServerIds,
        subLevelIds = subLevelIds,
        countryFlag = countryFlag,
        subServers = subServers,
        subLevels = subLevels
    )
  }

  /**
   * A null value throws here. Nullable values need the adapter wrapped with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: ChannelGroup?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.groupId)
    writer.name("name")
    stringAdapter.toJson(writer, value_.groupName)
    writer.name("level")
    intAdapter.toJson(writer, value_.level)
    writer.name("rank")
    intAdapter.toJson(writer, value_.rank)
    writer.name("subServerIds")
    stringAdapter.toJson(writer, value_.subServerIds)
    writer.name("subLevelIds")
    stringAdapter.toJson(writer, value_.subLevelIds)
    writer.name("country_flag")
    stringAdapter.toJson(writer, value_.countryFlag)
    // The keys written here must stay equal to the options names, or a round trip loses fields.
    writer.name("sub_servers")
    listOfChannelAdapter.toJson(writer, value_.subServers)
    writer.name("sub_levels")
    listOfChannelGroupAdapter.toJson(writer, value_.subLevels)
    writer.endObject()
  }
}
