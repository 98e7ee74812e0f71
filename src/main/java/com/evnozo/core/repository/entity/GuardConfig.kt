/*
 * Holds a retry configuration record that is read from JSON through the Moshi adapter and sent
 * between Android components as a Parcelable. Its timing values are Longs and the others are Ints,
 * and uid, times and checkTag default to 0; times and checkTag are mutable.
 */
package com.evnozo.core.repository.entity

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GuardConfig(
    val uid: Int = 0,
    val id: Int,
    val tagId: Int,
    val delay:Long,
    val retryDelay:Long,
    val maxTimes:Int,
    var times:Int = 0,
    var checkTag:Int = 0,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes every field in constructor order, and createFromParcel reads them back by position,
     * so the two lists must change together.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(uid)
        out.writeInt(id)
        out.writeInt(tagId)
        out.writeLong(delay)
        out.writeLong(retryDelay)
        out.writeInt(maxTimes)
        out.writeInt(times)
        out.writeInt(checkTag)
    }

    class GuardConfigCreator : Parcelable.Creator<GuardConfig?> {
        override fun createFromParcel(`in`: Parcel): GuardConfig? {
            return GuardConfig(
                `in`.readInt(),
                `in`.readInt(),
                `in`.readInt(),
                `in`.readLong(),
                `in`.readLong(),
                `in`.readInt(),
                `in`.readInt(),
                `in`.readInt()
            )
        }

        override fun newArray(size: Int): Array<GuardConfig?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GuardConfig?> = GuardConfigCreator()
    }
}
