/*
 * Describes one connection line decoded from JSON and passed between Android components as a
 * Parcelable. On every construction, the init block splits the raw name into mainName and subName
 * at square brackets, replacing any values passed for those two fields. writeToParcel and CREATOR
 * must keep the same field order, because the parcel is read back by position.
 */
package com.evnozo.core.repository.entity

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Channel(
    @Json(name = "tag_id") var tagId: Int = 0,
    var id: Int = 0,
    var name: String = "",
    var subName: String = "",
    var mainName: String = "",
    var type: String = "",
    @Json(name = "country_flag") var countryFlag: String = "",
    var tag: String = "",
    var gateway: String = "",
    @Json(name = "signal_level") var signalLevel: Int = 100,
    var location: String = "us",
    var ping: Long = -1,
    @Json(name = "is_favorite") var isFavorite: Boolean = false
): Parcelable {
    /** The line's tier (free, vip, svip) under the name the main screen uses. */
    val tier get() = type

    init {
        val brackets = name.count { it == '[' }
        val closeBrackets = name.count { it == ']' }
        // variants for channel name:
        // "Gruop [Name Low Quality]"
        // "[Gruop] Name [Low Quality]"
        // "Name"
        if (brackets > 0 && brackets == closeBrackets) {
            // Only the bracket counts are compared, not their order. "Group [Name Low Quality]"
            // splits into "Group ", "Name Low Quality" and "", giving mainName "Group". "[Group]
            // Name [Low Quality]" gives mainName "" and subName "Group Name Low Quality".
            val nameSplit = name.split('[', ']')
            mainName = nameSplit[0].trim()
            subName = nameSplit.subList(1, nameSplit.size).filter { it.isNotBlank() }.joinToString(separator = " ", transform = { it.trim() })
        } else {
            mainName = name
            subName = ""
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order must match createFromParcel exactly; isFavorite is written as 1 or 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeInt(tagId)
            writeInt(id)
            writeString(name)
            writeString(subName)
            writeString(mainName)
            writeString(type)
            writeString(countryFlag)
            writeString(tag)
            writeString(gateway)
            writeInt(signalLevel)
            writeString(location)
            writeLong(ping)
            writeInt(if (isFavorite) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Channel> = object : Parcelable.Creator<Channel> {

            // Because this calls the constructor, init runs again and rebuilds mainName and
            // subName from name, replacing the values just read.
            override fun createFromParcel(parcel: Parcel): Channel = with(parcel) {
                Channel(
                    tagId = readInt(),
                    id = readInt(),
                    name = readString()!!,
                    subName = readString()!!,
                    mainName = readString()!!,
                    type = readString()!!,
                    countryFlag = readString()!!,
                    tag = readString()!!,
                    gateway = readString()!!,
                    signalLevel = readInt(),
                    location = readString()!!,
                    ping = readLong(),
                    isFavorite = readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<Channel?> = arrayOfNulls(size)
        }
        /**
         * A shared instance with every default: its empty name gives empty mainName and subName,
         * with signalLevel 100 and ping -1.
         */
        val EMPTY = Channel()
    }
}
