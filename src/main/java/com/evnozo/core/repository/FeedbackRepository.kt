/*
 * Declares the help and feedback calls: FAQ types and their entries, tickets, the paged chat, and
 * text and image uploads.
 */
package com.evnozo.core.repository

import com.evnozo.core.repository.entity.FaqDetail
import com.evnozo.core.repository.entity.FaqType
import com.evnozo.core.repository.entity.FeedbackChat
import com.evnozo.core.repository.common.Resource

/**
 * FAQ, feedback and the feedback chat; fetchFeedbackChats is paged by page number.
 */
interface FeedbackRepository {
    /** Uploads the log text. */
    suspend fun deleteFeedback(text: String): Resource<Unit>

    /**
     * typeId picks which type's entries come back.
     */
    suspend fun fetchFaqDetails(typeId: Int): Resource<List<FaqDetail>>

    suspend fun fetchFaqTypes(): Resource<List<FaqType>>

    /**
     * One page per call; callers step page to load more.
     */
    suspend fun fetchFeedbackChats(page: Int): Resource<List<FeedbackChat>>

    suspend fun replyFeedback(type: String, content: String): Resource<Unit>

    /**
     * Takes a title and a body, whereas replyFeedback takes a type string.
     */
    suspend fun sendFeedback(title: String, content: String): Resource<Unit>

    /** Sends an image to the chat. */
    suspend fun submitFeedback(imagePath: String): Resource<Unit>
}
