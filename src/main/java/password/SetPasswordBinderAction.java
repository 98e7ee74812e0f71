/*
 * Sets up the ModelBinder for the set-password request on behalf of the activity. Loading changes
 * drive the progress dialog, errors go to the activity's error handling, and success runs
 * SetPasswordSuccessAction.
 */
package password;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.evnozo.core.app.model.base.ModelBinder;
import com.welbeno.plex.ui.password.SetPasswordActivity;
import kotlin.Unit;

public final class SetPasswordBinderAction extends Lambda implements Function1 {
    public final /* synthetic */ SetPasswordActivity activity;

    public SetPasswordBinderAction(SetPasswordActivity setPasswordActivity) {
        super(1);
        this.activity = setPasswordActivity;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        ModelBinder modelBinder = (ModelBinder) obj;
        // The binder is the block's receiver, so a null binder throws here.
        Intrinsics.checkNotNullParameter(modelBinder, "$this$set");
        // Both handlers are assigned before observe registers the success callback, with the
        // activity as owner.
        modelBinder.onLoading = new SetPasswordProgressRef(this.activity.getProgressDialog());
        modelBinder.onResult = new SetPasswordErrorRef(this.activity);
        modelBinder.observe(this.activity, new SetPasswordSuccessAction(this.activity));
        return Unit.INSTANCE;
    }
}
