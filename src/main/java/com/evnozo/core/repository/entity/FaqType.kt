/*
 * Holds an FAQ category with id, name and slug, parsed from JSON through Moshi and passed between
 * Android components as a Parcelable.
 */
package com.evnozo.core.repository.entity

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FaqType(
    val id: Int = 0,
    val name: String = "",
    val slug: String = "",
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(name)
        out.writeString(slug)
    }

    companion object CREATOR : Parcelable.Creator<FaqType> {
        /**
         * This reads an int and then two strings, the same order that writeToParcel writes them.
         */
        override fun createFromParcel(parcel: Parcel): FaqType =
            FaqType(parcel.readInt(), parcel.readString()!!, parcel.readString()!!)

        override fun newArray(size: Int): Array<FaqType?> = arrayOfNulls(size)
    }
}
