/*
 * Configures the ModelBinder for the log upload started by FeedbackSubmitHandler. Loading state
 * drives the progress dialog through ProgressDialogDisplay, an error result shows the
 * unknown-error toast via UnknownErrorToast, and success goes to FeedbackSuccessHandler, which
 * closes the activity.
 */
package app.feedback;

import com.evnozo.core.app.model.base.ModelBinder;
import com.welbeno.plex.ui.feedback.FeedbackActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FeedbackUploadBinder extends Lambda<Unit> implements Function1<ModelBinder<Unit>, Unit> {
    public final FeedbackActivity activity;

    public FeedbackUploadBinder(FeedbackActivity feedbackActivity) {
        super(1);
        this.activity = feedbackActivity;
    }

    @Override
    public final Unit invoke(ModelBinder<Unit> modelBinder) {
        Intrinsics.checkNotNullParameter(modelBinder, "$this$upload");
        modelBinder.onLoading = new ProgressDialogDisplay(this.activity.getProgressDialog());
        // UnknownErrorToast only shows a toast, so after a failed upload the activity stays open.
        modelBinder.onResult = (Function1) new UnknownErrorToast(this.activity);
        modelBinder.observe(this.activity, new FeedbackSuccessHandler(this.activity));
        return Unit.INSTANCE;
    }
}
