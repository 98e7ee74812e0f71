/*
 * Sets up the ModelBinder for the modify-password request on behalf of the activity. Loading
 * changes drive the progress dialog, failures go to the activity's error handling, and a success
 * value runs ModifyPasswordSuccessAction.
 */
package password;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.evnozo.core.app.model.base.ModelBinder;
import com.welbeno.plex.ui.password.ModifyPasswordActivity;
import kotlin.Unit;

public final class ModifyPasswordBinderAction extends Lambda implements Function1 {
    public final /* synthetic */ ModifyPasswordActivity activity;

    public ModifyPasswordBinderAction(ModifyPasswordActivity modifyPasswordActivity) {
        super(1);
        this.activity = modifyPasswordActivity;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        ModelBinder modelBinder = (ModelBinder) obj;
        // The binder is the receiver of a Kotlin block, so a null binder throws here.
        Intrinsics.checkNotNullParameter(modelBinder, "$this$modify");
        // Both handlers are assigned before observe registers the success callback, with the
        // activity as the observing owner.
        modelBinder.onLoading = new ModifyPasswordProgressRef(this.activity.getProgressDialog());
        modelBinder.onResult = new ModifyPasswordErrorRef(this.activity);
        modelBinder.observe(this.activity, new ModifyPasswordSuccessAction(this.activity));
        return Unit.INSTANCE;
    }
}
