/*
 * Configures a ModelBinder for the bind-verify fragment: the fragment's progress dialog shows
 * loading state, errors go to the fragment's handleError, and a result hides the input and shows
 * the success view.
 */
package account.callbacks;

import com.evnozo.core.app.model.base.ModelBinder;
import com.welbeno.plex.ui.account.BindVerifyAuthCodeFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BindVerifyBinderInit extends Lambda implements Function1 {
    public final BindVerifyAuthCodeFragment fragment;

    @Override
    public final Object invoke(Object obj) {
        ModelBinder modelBinder = (ModelBinder) obj;
        // Throws NullPointerException for a null binder, before any callback is set.
        Intrinsics.checkNotNullParameter(modelBinder, "$this$bind");
        // getProgressDialog is called once here, so the binder keeps that dialog instance.
        modelBinder.onLoading = new AccountProgressDisplayRef(this.fragment.getProgressDialog());
        modelBinder.onResult = new ConsumeErrorRef(this.fragment);
        BindVerifyAuthCodeFragment bindVerifyAuthCodeFragment = this.fragment;
        modelBinder.observe(bindVerifyAuthCodeFragment, new BindSuccessVisibilityHandler(bindVerifyAuthCodeFragment));
        return Unit.INSTANCE;
    }

    public BindVerifyBinderInit(BindVerifyAuthCodeFragment bindVerifyAuthCodeFragment) {
        super(1);
        this.fragment = bindVerifyAuthCodeFragment;
    }
}
