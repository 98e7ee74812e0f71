/*
 * Holds one payment option with JSON key mappings and defaults, and implements Parcelable so it
 * can be passed in a Parcel; writeToParcel and CREATOR must handle the six fields in the same
 * order and with the same types.
 */
package com.evnozo.core.repository.entity

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentMethod(
        val id: String = "",
        val name: String = "",
        val icon: String = "",
        @Json(name = "channel_name") val channelName: String = "",
        @Json(name = "channel_id") val channelId: String = "",
        @Json(name = "can_subscription") val canSubscription: Int = 0,
) : Parcelable {
        /**
         * Returns 0 because no field is a file descriptor.
         */
        override fun describeContents(): Int {
                return 0
        }

        /**
         * The write order here must match createFromParcel exactly. The strings are never null
         * because each property is non-null.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(id)
                out.writeString(name)
                out.writeString(icon)
                out.writeString(channelName)
                out.writeString(channelId)
                out.writeInt(canSubscription)
        }

        /**
         * Naming the companion CREATOR exposes the static field Android reads to rebuild
         * instances.
         */
        companion object CREATOR : Parcelable.Creator<PaymentMethod> {
                override fun createFromParcel(parcel: Parcel): PaymentMethod {
                        // The !! assertions hold for parcels written by writeToParcel, since it
                        // never writes a null string.
                        return PaymentMethod(
                                parcel.readString()!!,
                                parcel.readString()!!,
                                parcel.readString()!!,
                                parcel.readString()!!,
                                parcel.readString()!!,
                                parcel.readInt()
                        )
                }

                override fun newArray(size: Int): Array<PaymentMethod?> {
                        return arrayOfNulls(size)
                }
        }

}
