/*
 * Converts PlanDetail objects to and from JSON objects with Moshi, mapping each snake_case JSON
 * name (plus the camelCase "finalPrice") to a constructor argument. fromJson matches names against
 * one prebuilt options table and decodes each value with a per-type adapter. It also records in a
 * bitmask which properties it saw. toJson writes every property back under the same names in the
 * same order. When every property was present, the object is built with its normal constructor;
 * otherwise it is built with a default-arguments constructor that is found by reflection and
 * cached on the adapter.
 */
package com.evnozo.core.repository.entity

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PlanDetailJsonAdapter(moshi: Moshi) : JsonAdapter<PlanDetail>() {
  /**
   * The position of each name here is the index selectName returns, and both the when branches in
   * fromJson and the mask bits depend on it: "id" is index 0 and bit 0x1, while "finalPrice" is
   * index 22 and bit 0x400000. Inserting or reordering a name means renumbering both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "google_product_sku",
      "type", "name", "currency_code", "currency_symbol", "device_count", "slug", "price",
      "list_price", "average_price", "price_for_upgrade", "device_average_price", "is_update",
      "is_recommended", "frequency", "frequency_interval", "can_topup", "can_subscribe",
      "can_subscribe_method", "disabled_reason", "rank", "finalPrice")

  /**
   * One adapter per Kotlin type is shared by every property of that type, so intAdapter also
   * decodes device_count and rank even though its last argument names only "id".
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "sku")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(),
      "price")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isUpdate")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "canSubscribeMethod")

  @Volatile
  private var constructorRef: Constructor<PlanDetail>? = null

  override fun toString(): String = "GeneratedJsonAdapter(PlanDetail)"

  /**
   * Reads one JSON object in which any property may be absent but none may be JSON null, because a
   * null value makes the matching branch throw unexpectedNull.
   */
  override fun fromJson(reader: JsonReader): PlanDetail {
    // These starting values are placeholders: they reach a constructor only when their mask bit is
    // still set, and then the constructor replaces them with PlanDetail's own defaults, so they
    // need not match those defaults.
    var id: Int? = 0
    var sku: String? = null
    var type: String? = null
    var name: String? = null
    var currencyCode: String? = null
    var currencySymbol: String? = null
    var deviceCount: Int? = 0
    var slug: String? = null
    var price: Float? = 0f
    var listPrice: Float? = 0f
    var averagePrice: Float? = 0f
    var priceForUpgrade: Float? = 0f
    var deviceAveragePrice: String? = null
    var isUpdate: Boolean? = false
    var isRecommended: Boolean? = false
    var frequency: String? = null
    var frequencyInterval: String? = null
    var canTopUp: Boolean? = false
    var canSubscribe: Boolean? = false
    var canSubscribeMethod: List<String>? = null
    var disabledReason: String? = null
    var rank: Int? = 0
    var finalPrice: Float? = 0f
    // All 32 bits start set, and reading the property at options index i clears bit i. After the
    // loop, any set bit among the low 23 marks a property absent from the JSON.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Skips both the unrecognised name and its whole value, nested objects included, so
          // extra fields do not stop decoding.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("id", "id", reader)
          // Each branch clears the bit matching its options index, from 0x1 here to 0x400000 for
          // finalPrice. A repeated name simply overwrites the value and clears the same bit again.
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          sku = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("sku", "google_product_sku", reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          type = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("type", "type", reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          name = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("name", "name", reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          currencyCode = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("currencyCode", "currency_code", reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          currencySymbol = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("currencySymbol", "currency_symbol", reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          deviceCount = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("deviceCount", "device_count", reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          slug = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("slug", "slug", reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          price = floatAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("price", "price", reader)
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          listPrice = floatAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("listPrice", "list_price", reader)
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {
          averagePrice = floatAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("averagePrice", "average_price", reader)
          mask0 = mask0 and 0x400.inv()
        }
        11 -> {
          priceForUpgrade = floatAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("priceForUpgrade", "price_for_upgrade", reader)
          mask0 = mask0 and 0x800.inv()
        }
        12 -> {
          deviceAveragePrice = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("deviceAveragePrice", "device_average_price", reader)
          mask0 = mask0 and 0x1000.inv()
        }
        13 -> {
          isUpdate = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("isUpdate", "is_update", reader)
          mask0 = mask0 and 0x2000.inv()
        }
        14 -> {
          isRecommended = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("isRecommended", "is_recommended", reader)
          mask0 = mask0 and 0x4000.inv()
        }
        15 -> {
          frequency = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("frequency", "frequency", reader)
          mask0 = mask0 and 0x8000.inv()
        }
        16 -> {
          frequencyInterval = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("frequencyInterval", "frequency_interval", reader)
          mask0 = mask0 and 0x10000.inv()
        }
        17 -> {
          canTopUp = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("canTopUp", "can_topup", reader)
          mask0 = mask0 and 0x20000.inv()
        }
        18 -> {
          canSubscribe = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("canSubscribe", "can_subscribe", reader)
          mask0 = mask0 and 0x40000.inv()
        }
        19 -> {
          canSubscribeMethod = listOfStringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("canSubscribeMethod", "can_subscribe_method", reader)
          mask0 = mask0 and 0x80000.inv()
        }
        20 -> {
          disabledReason = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("disabledReason", "disabled_reason", reader)
          mask0 = mask0 and 0x100000.inv()
        }
        21 -> {
          rank = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("rank", "rank", reader)
          mask0 = mask0 and 0x200000.inv()
        }
        22 -> {
          finalPrice = floatAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("finalPrice", "finalPrice", reader)
          mask0 = mask0 and 0x400000.inv()
        }
      }
    }
    reader.endObject()
    // 0xff800000 is -1 with the low 23 bits cleared, meaning all 23 properties were read, so the
    // as casts below only drop nullability. For example, a body missing only rank leaves bit
    // 0x200000 set, giving 0xffa00000, and takes the else branch.
    if (mask0 == 0xff800000.toInt()) {
      // Every defaulted property was read, so the primary constructor can be called directly.
      return PlanDetail(
          planId = id as Int,
          sku = sku as String,
          type = type as String,
          name = name as String,
          currencyCode = currencyCode as String,
          currencySymbol = currencySymbol as String,
          deviceCount = deviceCount as Int,
          slug = slug as String,
          price = price as Float,
          listPrice = listPrice as Float,
          averagePrice = averagePrice as Float,
          priceForUpgrade = priceForUpgrade as Float,
          deviceAveragePrice = deviceAveragePrice as String,
          isUpdate = isUpdate as Boolean,
          isRecommended = isRecommended as Boolean,
          frequency = frequency as String,
          frequencyInterval = frequencyInterval as String,
          canTopUp = canTopUp as Boolean,
          canSubscribe = canSubscribe as Boolean,
          canSubscribeMethod = canSubscribeMethod as List<String>,
          disabledReason = disabledReason as String,
          rank = rank as Int,
          finalPrice = finalPrice as Float
      )
    } else {
      // Some properties were absent: use the synthetic defaults constructor with the mask.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<PlanDetail> = this.constructorRef ?:
          PlanDetail::class.java.getDeclaredConstructor(
          Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType, String::class.java,
          Float::class.javaPrimitiveType, Float::class.javaPrimitiveType,
          Float::class.javaPrimitiveType, Float::class.javaPrimitiveType, String::class.java,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, String::class.java,
          String::class.java, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          List::class.java, String::class.java, Int::class.javaPrimitiveType,
          Float::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      // The lookup above lists the 23 property types, using primitive classes for Int, Float and
      // Boolean, then an Int for the mask and then the marker type; it must change whenever
      // PlanDetail's parameters change. Arguments follow the same order, then mask0, which tells
      // the constructor which placeholders, including nulls in absent String or list slots, to
      // replace with defaults, and finally null for the marker.
      return localConstructor.newInstance(
          id,
          sku,
          type,
          name,
          currencyCode,
          currencySymbol,
          deviceCount,
          slug,
          price,
          listPrice,
          averagePrice,
          priceForUpgrade,
          deviceAveragePrice,
          isUpdate,
          isRecommended,
          frequency,
          frequencyInterval,
          canTopUp,
          canSubscribe,
          canSubscribeMethod,
          disabledReason,
          rank,
          finalPrice,
          mask0,
          null
      )
    }
  }

  /**
   * Writes all 23 properties every time, defaults included, in the same order and under the same
   * names as options, so output read back by fromJson takes the direct-constructor path.
   */
  override fun toJson(writer: JsonWriter, value_: PlanDetail?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // The JSON name "id" carries the planId property.
    writer.name("id")
    intAdapter.toJson(writer, value_.planId)
    writer.name("google_product_sku")
    stringAdapter.toJson(writer, value_.sku)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("currency_code")
    stringAdapter.toJson(writer, value_.currencyCode)
    writer.name("currency_symbol")
    stringAdapter.toJson(writer, value_.currencySymbol)
    writer.name("device_count")
    intAdapter.toJson(writer, value_.deviceCount)
    writer.name("slug")
    stringAdapter.toJson(writer, value_.slug)
    writer.name("price")
    floatAdapter.toJson(writer, value_.price)
    writer.name("list_price")
    floatAdapter.toJson(writer, value_.listPrice)
    writer.name("average_price")
    floatAdapter.toJson(writer, value_.averagePrice)
    writer.name("price_for_upgrade")
    floatAdapter.toJson(writer, value_.priceForUpgrade)
    writer.name("device_average_price")
    stringAdapter.toJson(writer, value_.deviceAveragePrice)
    writer.name("is_update")
    booleanAdapter.toJson(writer, value_.isUpdate)
    writer.name("is_recommended")
    booleanAdapter.toJson(writer, value_.isRecommended)
    writer.name("frequency")
    stringAdapter.toJson(writer, value_.frequency)
    writer.name("frequency_interval")
    stringAdapter.toJson(writer, value_.frequencyInterval)
    writer.name("can_topup")
    booleanAdapter.toJson(writer, value_.canTopUp)
    writer.name("can_subscribe")
    booleanAdapter.toJson(writer, value_.canSubscribe)
    writer.name("can_subscribe_method")
    listOfStringAdapter.toJson(writer, value_.canSubscribeMethod)
    writer.name("disabled_reason")
    stringAdapter.toJson(writer, value_.disabledReason)
    writer.name("rank")
    intAdapter.toJson(writer, value_.rank)
    // finalPrice is the one name written in camelCase, matching its options entry.
    writer.name("finalPrice")
    floatAdapter.toJson(writer, value_.finalPrice)
    writer.endObject()
  }
}
