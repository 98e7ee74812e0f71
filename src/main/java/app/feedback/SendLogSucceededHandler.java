/*
 * Success callback passed to ModelBinder.observe by UploadBinderConfig; it shows the
 * send_log_succeed message on the activity and requires a non-null Unit argument without using it.
 */
package app.feedback;

import util.DialogUtils;

import com.welbeno.plex.R;
import com.welbeno.plex.ui.feedback.OnlineFeedbackActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SendLogSucceededHandler extends Lambda implements Function1 {
   public final OnlineFeedbackActivity activity;

   public SendLogSucceededHandler(OnlineFeedbackActivity activity) {
      super(1);
      this.activity = activity;
   }

   public final Object invoke(Object value) {
      Unit unit = (Unit)value;
      Intrinsics.checkNotNullParameter(unit, "it");
      DialogUtils.showMessage(R.string.send_log_succeed, this.activity);
      return Unit.INSTANCE;
   }
}
