/*
 * Holds an FAQ entry with id, question and answer, read from JSON through Moshi and passed between
 * Android components as a Parcelable.
 */
package com.evnozo.core.repository.entity

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FaqDetail(
    val id: Int = 0,
    var question: String = "",
    var answer: String = "",
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The write order (int, then question, then answer) must match the reads in createFromParcel,
     * since a Parcel is read back by position.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(question)
        out.writeString(answer)
    }

    companion object CREATOR : Parcelable.Creator<FaqDetail> {
        override fun createFromParcel(parcel: Parcel): FaqDetail =
            FaqDetail(parcel.readInt(), parcel.readString()!!, parcel.readString()!!)

        override fun newArray(size: Int): Array<FaqDetail?> = arrayOfNulls(size)
    }
}
