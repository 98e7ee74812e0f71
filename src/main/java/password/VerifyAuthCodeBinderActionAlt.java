/*
 * Sets up the binder for the verify request. Loading drives the progress dialog, errors go to the
 * fragment's own consumeError, and a successful result runs VerifyAuthCodeNavigateAction, which
 * opens the reset screen.
 */
package password;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.evnozo.core.app.model.base.ModelBinder;
import com.welbeno.plex.ui.password.VerifyAuthCodeFragment;
import kotlin.Unit;

public final class VerifyAuthCodeBinderActionAlt extends Lambda implements Function1 {
    public final /* synthetic */ VerifyAuthCodeFragment fragment;

    public VerifyAuthCodeBinderActionAlt(VerifyAuthCodeFragment verifyAuthCodeFragment) {
        super(1);
        this.fragment = verifyAuthCodeFragment;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        ModelBinder modelBinder = (ModelBinder) obj;
        // A null binder throws here, before any handler is set.
        Intrinsics.checkNotNullParameter(modelBinder, "$this$verify");
        // This variant uses the Alt progress and error references; both handlers are set before
        // observe registers the navigation callback.
        modelBinder.onLoading = new VerifyAuthCodeProgressRefAlt(this.fragment.getProgressDialog());
        modelBinder.onResult = new VerifyAuthCodeErrorRefAlt(this.fragment);
        modelBinder.observe(this.fragment, new VerifyAuthCodeNavigateAction(this.fragment));
        return Unit.INSTANCE;
    }
}
