/*
 * Configures a ModelBinder for the bind-verify fragment's code request: loading toggles the
 * fragment's progress dialog, errors go to handleError, and each observed String result starts a
 * countdown coroutine through PhoneCodeVerifyHandler.
 */
package account.callbacks;

import com.evnozo.core.app.model.base.ModelBinder;
import com.welbeno.plex.ui.account.BindVerifyAuthCodeFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BindVerifyBinderInitAlt extends Lambda implements Function1 {
    public final BindVerifyAuthCodeFragment fragment;

    @Override
    public final Object invoke(Object obj) {
        ModelBinder modelBinder = (ModelBinder) obj;
        // Throws NullPointerException for a null binder before anything is assigned.
        Intrinsics.checkNotNullParameter(modelBinder, "$this$null");
        modelBinder.onLoading = new ModelProgressDisplayRef(this.fragment.getProgressDialog());
        modelBinder.onResult = new ConsumeErrorHandlerRef(this.fragment);
        BindVerifyAuthCodeFragment bindVerifyAuthCodeFragment = this.fragment;
        // The success handler is where this differs from BindVerifyBinderInit: a result launches a
        // countdown rather than swapping views.
        modelBinder.observe(bindVerifyAuthCodeFragment, new PhoneCodeVerifyHandler(bindVerifyAuthCodeFragment));
        return Unit.INSTANCE;
    }

    public BindVerifyBinderInitAlt(BindVerifyAuthCodeFragment bindVerifyAuthCodeFragment) {
        super(1);
        this.fragment = bindVerifyAuthCodeFragment;
    }
}
