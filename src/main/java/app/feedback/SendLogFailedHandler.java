/*
 * Failure callback, set as a ModelBinder's onResult by UploadBinderConfig, that shows the
 * send_log_failed message on the activity; the Resource passed in must be non-null, but its
 * contents are not read.
 */
package app.feedback;

import com.evnozo.core.repository.common.Resource;
import util.DialogUtils;

import com.welbeno.plex.R;
import com.welbeno.plex.ui.feedback.OnlineFeedbackActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SendLogFailedHandler extends Lambda implements Function1 {
   public final OnlineFeedbackActivity activity;

   public SendLogFailedHandler(OnlineFeedbackActivity activity) {
      super(1);
      this.activity = activity;
   }

   public final Object invoke(Object value) {
      Resource error = (Resource)value;
      Intrinsics.checkNotNullParameter(error, "it");
      DialogUtils.showMessage(R.string.send_log_failed, this.activity);
      return Unit.INSTANCE;
   }
}
