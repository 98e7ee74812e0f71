/*
 * Sets up a ModelBinder of strings for the verification fragment. Loading changes drive the
 * progress dialog, errors go to the shared error handler, and a successful string runs
 * VerifyAuthCodeCompleteAction.
 */
package password;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.evnozo.core.app.model.base.ModelBinder;
import com.welbeno.plex.ui.password.VerifyAuthCodeFragment;
import kotlin.Unit;

public final class VerifyAuthCodeBinderAction extends Lambda implements Function1 {
    public final /* synthetic */ VerifyAuthCodeFragment fragment;

    public VerifyAuthCodeBinderAction(VerifyAuthCodeFragment verifyAuthCodeFragment) {
        super(1);
        this.fragment = verifyAuthCodeFragment;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        ModelBinder modelBinder = (ModelBinder) obj;
        // The binder is the block's receiver, so a null binder throws here.
        Intrinsics.checkNotNullParameter(modelBinder, "$this$null");
        // The handlers are set before observe registers the completion callback with the fragment
        // as owner.
        modelBinder.onLoading = new VerifyAuthCodeProgressRef(this.fragment.getProgressDialog());
        modelBinder.onResult = new VerifyAuthCodeErrorRef(this.fragment);
        modelBinder.observe(this.fragment, new VerifyAuthCodeCompleteAction(this.fragment));
        return Unit.INSTANCE;
    }
}
