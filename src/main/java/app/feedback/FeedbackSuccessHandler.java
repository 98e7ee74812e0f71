/*
 * Final success step after the log upload wired by FeedbackUploadBinder. It hides the progress
 * dialog, shows the feedback-success toast and finishes the activity, the same as
 * FeedbackSubmitHandler does directly when no logs are sent.
 */
package app.feedback;

import util.DialogUtils;
import com.welbeno.plex.R;
import com.welbeno.plex.ui.feedback.FeedbackActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FeedbackSuccessHandler extends Lambda<Unit> implements Function1<Unit, Unit> {
    public final FeedbackActivity activity;

    public FeedbackSuccessHandler(FeedbackActivity feedbackActivity) {
        super(1);
        this.activity = feedbackActivity;
    }

    @Override
    public final Unit invoke(Unit unit) {
        Intrinsics.checkNotNullParameter(unit, "it");
        this.activity.getProgressDialog().display(false);
        DialogUtils.showToast(R.string.feedback_success, this.activity);
        this.activity.finish();
        return Unit.INSTANCE;
    }
}
