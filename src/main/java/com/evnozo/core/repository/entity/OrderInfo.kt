/*
 * Describes an order with optional order and package details, payment and notification strings, a
 * status and two string maps. Moshi reads it from JSON, and Android components can pass it as a
 * Parcel. writeToParcel and CREATOR walk the fields in the same order. Each nullable detail is
 * preceded by a 0 or 1 flag and uses that type's own parcel code, and each map is written as its
 * size followed by alternating keys and values.
 */
package com.evnozo.core.repository.entity

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderInfo(
    @Json(name = "order_id") var orderId: String = "",
    @Json(name = "subscription_id") var subscriptionId: Int = -1,
    @Json(name = "order_detail") var orderDetail: OrderDetail? = null,
    @Json(name = "package_detail") var packageDetail: PackageDetail? = null,
    @Json(name = "payment_logo") var paymentLogo: String = "",
    var status: String = "deactive",
    @Json(name = "notify_url") var notifyUrl: String = "",
    @Json(name = "payment_extras") var paymentExtras: Map<String, String> = emptyMap(),
    @Json(name = "subscription_extras") var subscriptionExtras: Map<String, String> = emptyMap()
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(orderId)
            writeInt(subscriptionId)
            val detail = orderDetail
            // The flag lets the reader tell a null detail from a present one; without it,
            // createFromParcel would try to read fields that were never written.
            if (detail == null) {
                writeInt(0)
            } else {
                writeInt(1)
                detail.writeToParcel(out, flags)
            }

            val pkgDetail = packageDetail
            if (pkgDetail == null) {
                writeInt(0)
            } else {
                writeInt(1)
                pkgDetail.writeToParcel(out, flags)
            }

            writeString(paymentLogo)
            writeString(status)
            writeString(notifyUrl)

            // The size goes first so the reader knows how many pairs follow: a map with two
            // entries writes 2, k1, v1, k2, v2.
            writeInt(paymentExtras.size)
            paymentExtras.forEach { (key, value) ->
                writeString(key)
                writeString(value)
            }

            writeInt(subscriptionExtras.size)
            subscriptionExtras.forEach { (key, value) ->
                writeString(key)
                writeString(value)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OrderInfo> {
            override fun createFromParcel(inParcel: Parcel): OrderInfo {
                return with(inParcel) {
                    // Kotlin evaluates these arguments from top to bottom, which keeps each
                    // readInt flag and readString in step with the order used by writeToParcel.
                    OrderInfo(
                        orderId = readString()!!,
                        subscriptionId = readInt(),
                        orderDetail = if (readInt() == 0) null else OrderDetail.CREATOR.createFromParcel(inParcel),
                        packageDetail = if (readInt() == 0) null else PackageDetail.CREATOR.createFromParcel(inParcel),
                        paymentLogo = readString()!!,
                        status = readString()!!,
                        notifyUrl = readString()!!,
                        paymentExtras = with(readInt()) {
                            // The size read from the parcel also sets the initial capacity. The
                            // key is read before its value, any null read back becomes an empty
                            // string, and LinkedHashMap keeps the order in which entries were
                            // written.
                            LinkedHashMap<String, String>(this).also {
                                for (i in 0 until this) {
                                    it[readString() ?: ""] = readString() ?: ""
                                }
                            }
                        },
                        subscriptionExtras = with(readInt()) {
                            LinkedHashMap<String, String>(this).also {
                                for (i in 0 until this) {
                                    it[readString() ?: ""] = readString() ?: ""
                                }
                            }
                        },
                    )
                }
            }

            override fun newArray(size: Int): Array<OrderInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
