/*
 * Starts a feedback submission on FeedbackActivity. It shows the progress dialog at once and
 * routes failures to FeedbackFailureHandler, which hides the dialog and shows an error toast.
 * Success goes to FeedbackSubmitHandler, which either uploads the logs or finishes.
 */
package app.feedback;

import com.evnozo.core.app.model.base.ModelBinder;
import com.welbeno.plex.ui.feedback.FeedbackActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FeedbackBinderInit extends Lambda<Unit> implements Function1<ModelBinder<Unit>, Unit> {
    public final FeedbackActivity activity;

    public FeedbackBinderInit(FeedbackActivity feedbackActivity) {
        super(1);
        this.activity = feedbackActivity;
    }

    @Override
    public final Unit invoke(ModelBinder<Unit> modelBinder) {
        Intrinsics.checkNotNullParameter(modelBinder, "$this$feedback");
        this.activity.getProgressDialog().display(true);
        // The raw cast lets a handler typed on Resource<Unit> fill the binder's callback slot.
        modelBinder.onResult = (Function1) new FeedbackFailureHandler(this.activity);
        modelBinder.observe(this.activity, new FeedbackSubmitHandler(this.activity));
        return Unit.INSTANCE;
    }
}
