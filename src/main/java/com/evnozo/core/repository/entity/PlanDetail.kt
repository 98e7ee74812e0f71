/*
 * Describes one purchasable plan. A Moshi-generated adapter fills it from JSON, mapping snake_case
 * keys onto these properties and using the defaults for missing keys. Plans can also pass between
 * Android components through a Parcel: writeToParcel flattens the properties in declaration order,
 * and CREATOR.createFromParcel reads them back in that same order. Adding, removing or reordering
 * a property means changing both methods together, or values land in the wrong fields.
 */
package com.evnozo.core.repository.entity

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlanDetail(
    @Json(name = "id") var planId: Int = 0,
    @Json(name = "google_product_sku") val sku: String = "",
    var type: String = "subscription",
    var name: String = "",
    @Json(name = "currency_code") var currencyCode: String = "",
    @Json(name = "currency_symbol") var currencySymbol: String = "",
    @Json(name = "device_count") var deviceCount: Int = 0,
    @Json(name = "slug") val slug: String = "",
    var price: Float = 0F,
    @Json(name = "list_price") var listPrice: Float = 0F,
    @Json(name = "average_price") var averagePrice: Float = 0F,
    @Json(name = "price_for_upgrade") var priceForUpgrade: Float = 0F,
    @Json(name = "device_average_price") var deviceAveragePrice: String = "",
    @Json(name = "is_update") var isUpdate: Boolean = false,
    @Json(name = "is_recommended") var isRecommended: Boolean = false,
    var frequency: String = "",
    @Json(name = "frequency_interval") var frequencyInterval: String = "",
    @Json(name = "can_topup") var canTopUp: Boolean = false,
    @Json(name = "can_subscribe") var canSubscribe: Boolean = false,
    @Json(name = "can_subscribe_method") var canSubscribeMethod: List<String> = emptyList(),
    @Json(name = "disabled_reason") var disabledReason: String = "",
    var rank: Int = 0,
    var finalPrice: Float = 0F
) : Parcelable {

    /**
     * Puts the currency symbol before the amount and rounds to two decimals, so "$" and 9.5 give
     * "$9.50". The decimal separator follows the default locale, so some locales print "9,50".
     */
    fun formatPrice(price: Float): String {
        return String.format("%s%.2f", currencySymbol, price)
    }

    /**
     * The order of these writes is the order createFromParcel must read, with each read using the
     * matching type.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(planId)
        out.writeString(sku)
        out.writeString(type)
        out.writeString(name)
        out.writeString(currencyCode)
        out.writeString(currencySymbol)
        out.writeInt(deviceCount)
        out.writeString(slug)
        out.writeFloat(price)
        out.writeFloat(listPrice)
        out.writeFloat(averagePrice)
        out.writeFloat(priceForUpgrade)
        out.writeString(deviceAveragePrice)
        // Booleans are written as 1 or 0 and read back as true for any non-zero value.
        out.writeInt(if (isUpdate) 1 else 0)
        out.writeInt(if (isRecommended) 1 else 0)
        out.writeString(frequency)
        out.writeString(frequencyInterval)
        out.writeInt(if (canTopUp) 1 else 0)
        out.writeInt(if (canSubscribe) 1 else 0)
        out.writeStringList(canSubscribeMethod)
        out.writeString(disabledReason)
        out.writeInt(rank)
        out.writeFloat(finalPrice)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PlanDetail> {

        /**
         * Arguments are positional, so the nth read feeds the nth constructor parameter. The
         * non-null assertions rely on writeToParcel having written the non-nullable properties.
         */
        override fun createFromParcel(parcel: Parcel): PlanDetail {
            return PlanDetail(
                parcel.readInt(), parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                parcel.readString()!!, parcel.readString()!!, parcel.readInt(), parcel.readString()!!,
                parcel.readFloat(), parcel.readFloat(), parcel.readFloat(),
                parcel.readFloat(), parcel.readString()!!, parcel.readInt() != 0,
                parcel.readInt() != 0, parcel.readString()!!, parcel.readString()!!,
                parcel.readInt() != 0, parcel.readInt() != 0,
                parcel.createStringArrayList()!!, parcel.readString()!!,
                parcel.readInt(), parcel.readFloat()
            )
        }

        /**
         * Every slot starts as null, for the framework to fill.
         */
        override fun newArray(size: Int): Array<PlanDetail?> {
            return arrayOfNulls(size)
        }
    }

}
