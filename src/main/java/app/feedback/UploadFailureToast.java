/*
 * Shows the upload-failure toast on OnlineFeedbackActivity. The Resource is only checked for null
 * and its content is never read, so every failure gets the same message.
 */
package app.feedback;

import util.DialogUtils;
import com.evnozo.core.repository.common.Resource;
import com.welbeno.plex.R;
import com.welbeno.plex.ui.feedback.OnlineFeedbackActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UploadFailureToast extends Lambda implements Function1<Resource<Unit>, Unit> {
    public final OnlineFeedbackActivity activity;

    public UploadFailureToast(OnlineFeedbackActivity onlineFeedbackActivity) {
        super(1);
        this.activity = onlineFeedbackActivity;
    }

    @Override
    public final Unit invoke(Resource<Unit> resource) {
        Intrinsics.checkNotNullParameter(resource, "it");
        DialogUtils.showToast(R.string.upload_failure, this.activity);
        return Unit.INSTANCE;
    }
}
