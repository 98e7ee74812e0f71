/*
 * Error callback for the log upload configured by FeedbackUploadBinder: it only shows the
 * unknown-error toast and leaves the progress dialog and FeedbackActivity as they are.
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

public final class UnknownErrorToast extends Lambda<Unit> implements Function1<Resource<Unit>, Unit> {
    public final FeedbackActivity activity;

    public UnknownErrorToast(FeedbackActivity feedbackActivity) {
        super(1);
        this.activity = feedbackActivity;
    }

    @Override
    public final Unit invoke(Resource<Unit> resource) {
        Intrinsics.checkNotNullParameter(resource, "it");
        DialogUtils.showToast(R.string.unknown_error, this.activity);
        return Unit.INSTANCE;
    }
}
