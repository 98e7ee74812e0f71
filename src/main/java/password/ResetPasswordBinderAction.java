/*
 * Sets up the ModelBinder for the reset-password request on behalf of the fragment. Loading
 * changes drive the progress dialog, failures go to the fragment's error handling, and success
 * runs ResetPasswordSuccessAction.
 */
package password;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.evnozo.core.app.model.base.ModelBinder;
import com.welbeno.plex.ui.password.ResetPasswordFragment;
import kotlin.Unit;

public final class ResetPasswordBinderAction extends Lambda implements Function1 {
    public final /* synthetic */ ResetPasswordFragment fragment;

    public ResetPasswordBinderAction(ResetPasswordFragment resetPasswordFragment) {
        super(1);
        this.fragment = resetPasswordFragment;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        ModelBinder modelBinder = (ModelBinder) obj;
        // The binder is the receiver of a Kotlin block, so a null binder throws here.
        Intrinsics.checkNotNullParameter(modelBinder, "$this$reset");
        // The handlers are assigned before observe, which registers the success callback with the
        // fragment as the observing owner.
        modelBinder.onLoading = new ResetPasswordProgressRef(this.fragment.getProgressDialog());
        modelBinder.onResult = new ResetPasswordErrorRef(this.fragment);
        modelBinder.observe(this.fragment, new ResetPasswordSuccessAction(this.fragment));
        return Unit.INSTANCE;
    }
}
