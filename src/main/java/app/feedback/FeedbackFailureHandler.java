/*
 * Failure callback for the submission set up by FeedbackBinderInit: it dismisses the progress
 * dialog that FeedbackBinderInit showed and shows the unknown-error toast, leaving the activity
 * open.
 */
package app.feedback;

import util.DialogUtils;
import com.evnozo.core.repository.common.Resource;
import com.welbeno.plex.R;
import com.welbeno.plex.ui.feedback.FeedbackActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FeedbackFailureHandler extends Lambda<Unit> implements Function1<Resource<Unit>, Unit> {
    public final FeedbackActivity activity;

    public FeedbackFailureHandler(FeedbackActivity feedbackActivity) {
        super(1);
        this.activity = feedbackActivity;
    }

    @Override
    public final Unit invoke(Resource<Unit> resource) {
        Intrinsics.checkNotNullParameter(resource, "it");
        // Hiding the dialog here matters because it was shown before the request started and
        // nothing else on the failure path hides it.
        this.activity.getProgressDialog().display(false);
        DialogUtils.showToast(R.string.unknown_error, this.activity);
        return Unit.INSTANCE;
    }
}
