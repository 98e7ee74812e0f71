/*
 * Describes a login option by id, name and two URL strings, readable from JSON and passable
 * between Android components as a Parcelable; every field defaults to an empty string.
 */
package com.evnozo.core.repository.entity

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginMethod(
  val id: String = "",
  val name: String = "",
  @Json(name="callback_url") val callbackUrl: String = "",
  @Json(name="redirect_url") val redirectUrl: String = ""
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        out.writeString(callbackUrl)
        out.writeString(redirectUrl)
    }

    class LoginMethodCreator : Parcelable.Creator<LoginMethod?> {
        override fun createFromParcel(`in`: Parcel): LoginMethod? {
            // Reads the four strings in the order writeToParcel wrote them; !! throws on a null
            // string, which writeToParcel never writes since every property is non-null.
            return LoginMethod(`in`.readString()!!, `in`.readString()!!, `in`.readString()!!, `in`.readString()!!)
        }

        override fun newArray(size: Int): Array<LoginMethod?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoginMethod?> = LoginMethodCreator()
    }
}
