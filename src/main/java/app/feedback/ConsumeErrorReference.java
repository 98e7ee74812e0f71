/*
 * Bound reference to OnlineFeedbackActivity.consumeError, which SendContentBinder installs as the
 * error callback when a chat message is sent.
 */
package app.feedback;

import com.evnozo.core.repository.common.Resource;
import com.evnozo.core.repository.entity.FeedbackChat;
import com.welbeno.plex.ui.feedback.OnlineFeedbackActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class ConsumeErrorReference extends FunctionReferenceImpl implements Function1 {
    public ConsumeErrorReference(OnlineFeedbackActivity onlineFeedbackActivity) {
        super(1, onlineFeedbackActivity, OnlineFeedbackActivity.class, "consumeError", "consumeError(Lcom/evnozo/core/repository/common/Resource;)V", 0);
    }

    public final Unit invoke(Resource<FeedbackChat> resource) {
        Intrinsics.checkNotNullParameter(resource, "p0");
        ((OnlineFeedbackActivity) this.receiver).consumeError(resource);
        return Unit.INSTANCE;
    }

    /**
     * Erased entry point called through Function1. It casts the argument to Resource and
     * delegates, so an argument of another type fails with ClassCastException and a null one fails
     * the not-null check.
     */
    @Override
    @SuppressWarnings("unchecked")
    public final Object invoke(Object resource) {
        return invoke((Resource<FeedbackChat>) resource);
    }
}
