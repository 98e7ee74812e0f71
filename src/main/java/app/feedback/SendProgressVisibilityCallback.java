/*
 * Makes the send progress view visible for true and GONE for false, the same effect as
 * SendProgressVisibility. SendContentBinder installs it as the loading callback while a message is
 * being sent.
 */
package app.feedback;

import android.view.View;

import app.databinding.FeedbackBinding;
import com.welbeno.plex.ui.feedback.OnlineFeedbackActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SendProgressVisibilityCallback extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final OnlineFeedbackActivity activity;

    public SendProgressVisibilityCallback(OnlineFeedbackActivity onlineFeedbackActivity) {
        super(1);
        this.activity = onlineFeedbackActivity;
    }

    @Override
    public final Unit invoke(Boolean bool) {
        View view = ((FeedbackBinding) this.activity.getBinding()).progressSend;
        Intrinsics.checkNotNullExpressionValue(view, "bind.progressSend");
        view.setVisibility(bool ? 0 : 8);
        return Unit.INSTANCE;
    }
}
