/*
 * Runs after feedback was submitted successfully on FeedbackActivity. If the send-log box is
 * checked, it uploads the files/logger directory with the build's logger key, keeps the progress
 * dialog up and leaves the success toast and finish to FeedbackUploadBinder's handlers. Otherwise
 * it hides the dialog, shows the success toast and finishes right away.
 */
package app.feedback;

import app.config.AppBuildFlags;
import app.databinding.FeedbackActivityBinding;
import app.model.async.UploadLoggerModel;
import util.DialogUtils;
import com.welbeno.plex.R;
import com.welbeno.plex.ui.feedback.FeedbackActivity;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FeedbackSubmitHandler extends Lambda<Unit> implements Function1<Unit, Unit> {
    public final FeedbackActivity activity;

    public FeedbackSubmitHandler(FeedbackActivity feedbackActivity) {
        super(1);
        this.activity = feedbackActivity;
    }

    @Override
    public final Unit invoke(Unit unit) {
        Intrinsics.checkNotNullParameter(unit, "it");
        // The check box is read when the result arrives, not when the submission started, so its
        // state at that moment decides the branch.
        if (((FeedbackActivityBinding) this.activity.getBinding()).sendLogCheckBox.isChecked()) {
            // Upload the log files before finishing
            FeedbackActivity feedbackActivity = this.activity;
            ((UploadLoggerModel) feedbackActivity.uploadLoggerModel.getValue()).upload(new File(feedbackActivity.getFilesDir(), "logger").getPath(), ((AppBuildFlags) feedbackActivity.getBuildFlags()).LOGGER_KEY, new FeedbackUploadBinder(feedbackActivity));
        } else {
            FeedbackActivity feedbackActivity2 = this.activity;
            feedbackActivity2.getProgressDialog().display(false);
            DialogUtils.showToast(R.string.feedback_success, feedbackActivity2);
            feedbackActivity2.finish();
        }
        return Unit.INSTANCE;
    }
}
