/*
 * Forwards a failed chat-load result to OnlineFeedbackActivity.consumeError; ChatLoadBinder
 * installs it as onResult only when its flag is false. It does the same as ConsumeErrorReference,
 * written as a lambda instead of a bound reference.
 */
package app.feedback;

import com.evnozo.core.repository.common.Resource;
import com.evnozo.core.repository.entity.FeedbackChat;
import com.welbeno.plex.ui.feedback.OnlineFeedbackActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OnlineFeedbackErrorConsumer extends Lambda<Unit> implements Function1<Resource<FeedbackChat>, Unit> {
    public final OnlineFeedbackActivity activity;

    public OnlineFeedbackErrorConsumer(OnlineFeedbackActivity onlineFeedbackActivity) {
        super(1);
        this.activity = onlineFeedbackActivity;
    }

    @Override
    public final Unit invoke(Resource<FeedbackChat> resource) {
        Intrinsics.checkNotNullParameter(resource, "it");
        this.activity.consumeError(resource);
        return Unit.INSTANCE;
    }
}
