/*
 * Configures a ModelBinder in place for an upload: loading updates toggle the activity's progress
 * dialog through ProgressDisplayRef, onResult shows the failure message, and observe registers the
 * activity as owner with the success handler.
 */
package app.feedback;

import app.ui.base.BaseActivity;

import com.evnozo.core.app.model.base.ModelBinder;
import com.welbeno.plex.ui.dialog.ProgressDialog;
import com.welbeno.plex.ui.feedback.OnlineFeedbackActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UploadBinderConfig extends Lambda implements Function1 {
   public final OnlineFeedbackActivity activity;

   public UploadBinderConfig(OnlineFeedbackActivity activity) {
      super(1);
      this.activity = activity;
   }

   public final Object invoke(Object value) {
      ModelBinder binder = (ModelBinder)value;
      Intrinsics.checkNotNullParameter(binder, "$this$upload");
      ProgressDialog dialog = ((BaseActivity)this.activity).getProgressDialog();
      binder.onLoading = new ProgressDisplayRef(dialog);
      binder.onResult = new SendLogFailedHandler(this.activity);
      // observe runs after both callbacks are assigned, so they are already set when the binder is
      // registered.
      binder.observe(this.activity, new SendLogSucceededHandler(this.activity));
      return Unit.INSTANCE;
   }
}
