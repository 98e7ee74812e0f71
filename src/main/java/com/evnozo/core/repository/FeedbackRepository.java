package com.evnozo.core.repository;

import com.evnozo.core.repository.entity.FaqDetail;
import com.evnozo.core.repository.entity.FaqType;
import com.evnozo.core.repository.entity.FeedbackChat;
import coroutines.Continuation;
import java.util.List;
import com.evnozo.core.repository.common.Resource;
import stdlib.Unit;

/**
 * fetchFeedbackChats is paged by page number; the other calls act on a single feedback id or new
 * content.
 */
public interface FeedbackRepository {
    Object deleteFeedback(String feedbackId, Continuation<? super Resource<Unit>> continuation);

    Object fetchFaqDetails(int typeId, Continuation<? super Resource<? extends List<FaqDetail>>> continuation);

    Object fetchFaqTypes(Continuation<? super Resource<? extends List<FaqType>>> continuation);

    /**
     * Returns the chats for the given page as a list wrapped in Resource.
     */
    Object fetchFeedbackChats(int page, Continuation<? super Resource<? extends List<FeedbackChat>>> continuation);

    Object replyFeedback(String feedbackId, String content, Continuation<? super Resource<Unit>> continuation);

    /**
     * sendFeedback takes a title and content; submitFeedback takes content only.
     */
    Object sendFeedback(String title, String content, Continuation<? super Resource<Unit>> continuation);

    Object submitFeedback(String content, Continuation<? super Resource<Unit>> continuation);
}
