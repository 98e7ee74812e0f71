/*
 * Describes a purchasable package. The Moshi adapter generated for the class fills it from JSON,
 * and as a Parcelable it can be passed between Android components.
 */
package com.evnozo.core.repository.entity

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PackageDetail(
  var id: Int = 0,
  var name: String = "",
  var type: String = "",
  @Json(name = "currency_code")
  var currencyCode: String = "",
  var price: Float = 0f,
  @Json(name = "list_price")
  var listPrice: Float = 0f,
  @Json(name = "device_count")
  var deviceCount: Int = 0,
  @Json(name = "available_days")
  var availableDays: Int = 0,
  var frequency: String = "",
  @Json(name = "frequency_interval")
  var frequencyInterval: Int = 0
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Fields are written in constructor order, and createFromParcel reads them back by position,
     * so the two lists must change together.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(name)
        out.writeString(type)
        out.writeString(currencyCode)
        out.writeFloat(price)
        out.writeFloat(listPrice)
        out.writeInt(deviceCount)
        out.writeInt(availableDays)
        out.writeString(frequency)
        out.writeInt(frequencyInterval)
    }

    companion object CREATOR : Parcelable.Creator<PackageDetail> {
        /**
         * Each !! on a read string relies on writeToParcel having stored a non-null value, which
         * holds because every String property here is non-null.
         */
        override fun createFromParcel(parcel: Parcel): PackageDetail = PackageDetail(
            parcel.readInt(), parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
            parcel.readFloat(), parcel.readFloat(), parcel.readInt(), parcel.readInt(),
            parcel.readString()!!, parcel.readInt()
        )

        override fun newArray(size: Int): Array<PackageDetail?> = arrayOfNulls(size)
    }
}
