/*
 * Converts OrderInfo to and from a JSON object with nine snake_case keys, one per property. The
 * constructor gets one delegate adapter per property type from the Moshi instance, and both toJson
 * and fromJson send every property through these adapters. fromJson records each key it reads in a
 * bitmask. If all nine keys arrive, it calls the primary constructor. Otherwise it looks up,
 * caches and calls the Kotlin default-arguments constructor, passing the mask so that constructor
 * knows which arguments were not supplied.
 */
package com.evnozo.core.repository.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OrderInfoJsonAdapter(moshi: Moshi) : JsonAdapter<OrderInfo>() {
  /**
   * A key's position in this list is both the case number selectName returns in fromJson and the
   * bit that case clears in the mask, so reordering the list means renumbering both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("order_id",
      "subscription_id", "order_detail", "package_detail", "payment_logo", "status", "notify_url",
      "payment_extras", "subscription_extras")

  /**
   * One String adapter serves all four string properties: orderId, paymentLogo, status and
   * notifyUrl.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "orderId")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "subscriptionId")

  private val nullableOrderDetailAdapter: JsonAdapter<OrderDetail?> =
      moshi.adapter(OrderDetail::class.java, emptySet(), "orderDetail")

  private val nullablePackageDetailAdapter: JsonAdapter<PackageDetail?> =
      moshi.adapter(PackageDetail::class.java, emptySet(), "packageDetail")

  /**
   * Shared by paymentExtras and subscriptionExtras; both are read as objects mapping string to
   * string.
   */
  private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "paymentExtras")

  /**
   * Filled on the first fromJson call that is missing a key, so the reflective lookup is not
   * repeated; Volatile makes the stored reference visible to other threads.
   */
  @Volatile
  private var constructorRef: Constructor<OrderInfo>? = null

  override fun toString(): String = "GeneratedJsonAdapter(${"OrderInfo"})"

  override fun toJson(writer: JsonWriter, value: OrderInfo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("order_id")
    stringAdapter.toJson(writer, value.orderId)
    writer.name("subscription_id")
    intAdapter.toJson(writer, value.subscriptionId)
    writer.name("order_detail")
    nullableOrderDetailAdapter.toJson(writer, value.orderDetail)
    writer.name("package_detail")
    nullablePackageDetailAdapter.toJson(writer, value.packageDetail)
    writer.name("payment_logo")
    stringAdapter.toJson(writer, value.paymentLogo)
    writer.name("status")
    stringAdapter.toJson(writer, value.status)
    writer.name("notify_url")
    stringAdapter.toJson(writer, value.notifyUrl)
    writer.name("payment_extras")
    mapOfStringStringAdapter.toJson(writer, value.paymentExtras)
    writer.name("subscription_extras")
    mapOfStringStringAdapter.toJson(writer, value.subscriptionExtras)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): OrderInfo {
    var orderId: String? = null
    var subscriptionId: Int? = 0
    var orderDetail: OrderDetail? = null
    var packageDetail: PackageDetail? = null
    var paymentLogo: String? = null
    var status: String? = null
    var notifyUrl: String? = null
    var paymentExtras: Map<String, String>? = null
    var subscriptionExtras: Map<String, String>? = null
    // Starts with every bit set; reading the key at index i clears bit i, so any of the low nine
    // bits still set marks a key absent from the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys give -1 and are skipped; a repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> {
          orderId = stringAdapter.fromJson(reader)
          if (orderId == null) {
            // An explicit JSON null for a non-null property fails here, instead of falling back to
            // any default.
            throw Util.unexpectedNull("orderId", "order_id", reader)
          }
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          subscriptionId = intAdapter.fromJson(reader)
          if (subscriptionId == null) {
            throw Util.unexpectedNull("subscriptionId", "subscription_id", reader)
          }
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // There is no null check here, so a JSON null is stored and the bit is still cleared.
          orderDetail = nullableOrderDetailAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          packageDetail = nullablePackageDetailAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          paymentLogo = stringAdapter.fromJson(reader)
          if (paymentLogo == null) {
            throw Util.unexpectedNull("paymentLogo", "payment_logo", reader)
          }
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          status = stringAdapter.fromJson(reader)
          if (status == null) {
            throw Util.unexpectedNull("status", "status", reader)
          }
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          notifyUrl = stringAdapter.fromJson(reader)
          if (notifyUrl == null) {
            throw Util.unexpectedNull("notifyUrl", "notify_url", reader)
          }
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          paymentExtras = mapOfStringStringAdapter.fromJson(reader)
          if (paymentExtras == null) {
            throw Util.unexpectedNull("paymentExtras", "payment_extras", reader)
          }
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          subscriptionExtras = mapOfStringStringAdapter.fromJson(reader)
          if (subscriptionExtras == null) {
            throw Util.unexpectedNull("subscriptionExtras", "subscription_extras", reader)
          }
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This matches only when all nine low bits are cleared, meaning every key was read. Example: a
    // body with only order_id and status gives 0xfffffffe and then 0xffffffde, so the else branch
    // runs.
    if (mask0 == 0xfffffe00.toInt()) {
      // The !! assertions hold because each of these values was checked for null when its key was
      // read.
      return OrderInfo(
          orderId = orderId!!,
          subscriptionId = subscriptionId!!,
          orderDetail = orderDetail,
          packageDetail = packageDetail,
          paymentLogo = paymentLogo!!,
          status = status!!,
          notifyUrl = notifyUrl!!,
          paymentExtras = paymentExtras!!,
          subscriptionExtras = subscriptionExtras!!
      )
    } else {
      // The synthetic constructor takes the nine values, then the mask, then the marker argument
      // passed as null; a set bit tells it to use the default for that position instead of the
      // value passed.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<OrderInfo> = this.constructorRef ?:
          OrderInfo::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType,
          OrderDetail::class.java, PackageDetail::class.java, String::class.java, String::class.java,
          String::class.java, Map::class.java, Map::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          orderId,
          subscriptionId,
          orderDetail,
          packageDetail,
          paymentLogo,
          status,
          notifyUrl,
          paymentExtras,
          subscriptionExtras,
          mask0,
          null
      )
    }
  }
}
