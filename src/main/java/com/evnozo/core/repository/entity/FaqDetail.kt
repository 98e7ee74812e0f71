package com.evnozo.core.repository.entity

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Every field has a default, so any subset of keys can be parsed.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class FaqDetail(
    val id: Int = 0,
    var question: String = "",
    var answer: String = "",
) : Parcelable
