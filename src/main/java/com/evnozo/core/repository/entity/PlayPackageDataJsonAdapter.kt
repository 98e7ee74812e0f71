/*
 * Converts PlayPackageData to and from JSON by reading "type", "nums" and "subs" through list
 * adapters obtained from Moshi; the last one hands each element to the adapter Moshi supplies for
 * PlanDetail. All three properties are required: an absent one throws missingProperty after the
 * object ends, and an explicit null throws unexpectedNull as soon as it is read.
 */
package com.evnozo.core.repository.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PlayPackageDataJsonAdapter(moshi: Moshi) : JsonAdapter<PlayPackageData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "nums", "subs")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "types")

  /**
   * Int::class.javaObjectType gives java.lang.Integer, because a parameterized List type cannot
   * take the primitive int as its argument.
   */
  private val listOfIntAdapter: JsonAdapter<List<Int>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
      emptySet(), "nums")

  private val listOfPlanDetailAdapter: JsonAdapter<List<PlanDetail>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PlanDetail::class.java),
      emptySet(), "packages")

  override fun toString(): String = "GeneratedJsonAdapter(PlayPackageData)"

  override fun fromJson(reader: JsonReader): PlayPackageData {
    var types_: List<String>? = null
    var nums: List<Int>? = null
    var packages: List<PlanDetail>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> types_ = listOfStringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("types_", "type", reader)
        1 -> nums = listOfIntAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("nums", "nums", reader)
        2 -> packages = listOfPlanDetailAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("packages", "subs", reader)
      }
    }
    reader.endObject()
    // A repeated name keeps the last value read. The elvis checks run only here, so absence is
    // reported after the whole object has been consumed.
    return PlayPackageData(
        types_ ?: throw Util.missingProperty("types_", "type", reader),
        nums ?: throw Util.missingProperty("nums", "nums", reader),
        packages ?: throw Util.missingProperty("packages", "subs", reader)
    )
  }

  /**
   * Writes the three lists under their JSON names, so types goes out as "type" and packages as
   * "subs"; a null value throws instead of writing JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: PlayPackageData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    listOfStringAdapter.toJson(writer, value_.types)
    writer.name("nums")
    listOfIntAdapter.toJson(writer, value_.nums)
    writer.name("subs")
    listOfPlanDetailAdapter.toJson(writer, value_.packages)
    writer.endObject()
  }
}
