package com.evnozo.core.repository.entity

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Every field has a default, so a partial JSON object still parses.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class FaqType(
    val id: Int = 0,
    val name: String = "",
    val slug: String = "",
) : Parcelable
