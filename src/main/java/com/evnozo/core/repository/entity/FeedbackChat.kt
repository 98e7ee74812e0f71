/*
 * Declares the chat message that the Moshi adapters read and write, with a nested question block
 * holding a show value and a list of question-and-answer items; defaults fill in any key missing
 * from the JSON.
 */
package com.evnozo.core.repository.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedbackChat(
    @JvmField var id: Int = 0,
    @Json(name = "user_id") var userId: Int = 0,
    @Json(name = "need_log") var needLog: Int = 0,
    @JvmField var role: String = "",
    @JvmField var content: String = "None",
    @Json(name = "content_object") @JvmField var question: QuestionInfo? = null,
    @Json(name = "content_type") @JvmField var contentType: String = "",
    @Json(name = "created_at") @JvmField var createdAt: String = "",
) {
    @JsonClass(generateAdapter = true)
    data class QuestionInfo(
        val show: Int = 0,
        val data: List<QuestionItem> = listOf(),
    ) {
        /**
         * Declared outside the constructor, so data-class equals, hashCode and copy ignore it, and
         * the adapters neither read nor write it.
         */
        @Transient
        @JvmField var transientFlag: Boolean = false
    }

    @JsonClass(generateAdapter = true)
    data class QuestionItem(
        val id: Int = 0,
        val question: String = "",
        val answer: String = "",
    ) {
        @Transient
        var transientFlag: Boolean = false
    }

}
