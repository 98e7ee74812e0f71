/*
 * Setup block applied to a ModelBinder for the verify-auth-code fragment: loading updates drive
 * the fragment's progress dialog, results go to a ModificationErrorConsumer, and the binder is
 * then observed with the fragment as owner through a ModificationLaunchHandler.
 */
package account.callbacks;

import com.evnozo.core.app.model.base.ModelBinder;
import com.welbeno.plex.ui.account.ModificationVerifyAuthCodeFragment;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class ModelBinderSetup extends Lambda implements Function1 {
    public ModelBinderSetup(ModificationVerifyAuthCodeFragment fragment) {
        super(1);
        this.getIt = fragment;
    }

    public final ModificationVerifyAuthCodeFragment getIt;

    @Override
    public final Object
    invoke(Object obj) {
        ModelBinder binder = (ModelBinder)obj;
        // Fails fast with a NullPointerException on a null binder.
        Intrinsics.checkNotNullParameter(binder,"$this$null");
        ProgressDialogDisplayRef progressRef =
                new ProgressDialogDisplayRef(this.getIt.getProgressDialog());
        binder.onLoading = progressRef;
        ModificationErrorConsumer errorCallback =
                new ModificationErrorConsumer(this.getIt);
        binder.onResult = errorCallback;
        ModificationVerifyAuthCodeFragment fragment = this.getIt;
        ModificationLaunchHandler launchHandler =
                new ModificationLaunchHandler(fragment);
        // Called after both callbacks are assigned, so they are in place once observation starts.
        binder.observe(fragment, launchHandler);
        return Unit.INSTANCE;
    }
}
