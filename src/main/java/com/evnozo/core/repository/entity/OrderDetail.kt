/*
 * Describes an order's fees, plan name, currency symbol and device count, which Moshi reads from
 * JSON and Android can pass through a Parcel. Every field has a default, so JSON that lacks a key
 * still produces an object. writeToParcel and CREATOR must read and write the fields in the same
 * order, because a Parcel stores values without names.
 */
package com.evnozo.core.repository.entity

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderDetail(
    @Json(name = "plan_fee") var planFee: Float = 0f,
    @Json(name = "plan_name") var planName: String = "",
    @Json(name = "upgrade_fee") var upgradeFee: Float = 0f,
    @Json(name = "total_amount") var totalAmount: Float = 0f,
    @Json(name = "currency_symbol") var currencySymbol: String = "",
    @Json(name = "device_count") var deviceCount: Int = 0
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeFloat(planFee)
            writeString(planName)
            writeFloat(upgradeFee)
            writeFloat(totalAmount)
            writeString(currencySymbol)
            writeInt(deviceCount)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderDetail> = object : Parcelable.Creator<OrderDetail> {
            override fun createFromParcel(inParcel: Parcel): OrderDetail {
                return with(inParcel) {
                    // readString()!! throws if the parcel holds a null string, but writeToParcel
                    // only ever writes the two non-null String fields into those slots.
                    OrderDetail(
                        planFee = readFloat(),
                        planName = readString()!!,
                        upgradeFee = readFloat(),
                        totalAmount = readFloat(),
                        currencySymbol = readString()!!,
                        deviceCount = readInt()
                    )
                }
            }

            override fun newArray(size: Int): Array<OrderDetail?> {
                return arrayOfNulls(size)
            }
        }
    }
}
