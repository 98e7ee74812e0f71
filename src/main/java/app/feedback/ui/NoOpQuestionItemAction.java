/*
 * Single-argument function that accepts a question item, checks it is not null and returns Unit
 * without doing anything else. Its shared instance serves as a do-nothing click handler.
 */
package app.feedback.ui;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.evnozo.core.repository.entity.FeedbackChat;

import kotlin.Unit;

public final class NoOpQuestionItemAction extends Lambda implements Function1 {

    // 默认的问题点击回调，不做任何处理
    public static final NoOpQuestionItemAction instance = new NoOpQuestionItemAction();

    public NoOpQuestionItemAction() {
        super(1);
    }

    @Override
    public final Object invoke(Object object) {
        // The cast throws ClassCastException if the argument is not a FeedbackChat.QuestionItem.
        Intrinsics.checkNotNullParameter((FeedbackChat.QuestionItem) object, "it");
        return Unit.INSTANCE;
    }
}
