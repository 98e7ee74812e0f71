/*
 * Describes a single channel that can be decoded from JSON and passed between Android components
 * as a Parcelable. writeToParcel and ParcelCreator must handle the nine fields in exactly the same
 * order and with the same types.
 */
package com.evnozo.core.repository.entity

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChannelInfo(

    @Json(name = "id")
    val id: Int = 0,

    @Json(name = "name")
    val name: String = "",

    @Json(name = "type")
    val type: String = "vip",

    @Json(name = "country_flag")
    val countryFlag: String = "",

    @Json(name = "signal_level")
    var signalLevel: Int = 0,

    @Json(name = "tag")
    val tag: String = "",

    @Json(name = "gateway")
    val gateway: String = "",

    @Json(name = "location")
    val location: String = "",

    var delayTime: Int = -1

) : Parcelable {
    /**
     * Returns 0 because no file descriptors are written to the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here is the contract. Changing it, or adding a field, also requires changing
     * createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(name)
        out.writeString(type)
        out.writeString(countryFlag)
        out.writeInt(signalLevel)
        out.writeString(tag)
        out.writeString(gateway)
        out.writeString(location)
        out.writeInt(delayTime)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChannelInfo> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<ChannelInfo> {
        override fun createFromParcel(parcel: Parcel): ChannelInfo {
            // Values are read back in write order. The !! holds because every string property is
            // non-null when written.
            return ChannelInfo(
                id = parcel.readInt(),
                name = parcel.readString()!!,
                type = parcel.readString()!!,
                countryFlag = parcel.readString()!!,
                signalLevel = parcel.readInt(),
                tag = parcel.readString()!!,
                gateway = parcel.readString()!!,
                location = parcel.readString()!!,
                delayTime = parcel.readInt()
            )
        }

        /**
         * Gives Android typed arrays of null slots when it unparcels arrays of ChannelInfo.
         */
        override fun newArray(size: Int): Array<ChannelInfo?> {
            return arrayOfNulls(size)
        }
    }
}
