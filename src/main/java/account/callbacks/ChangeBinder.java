/*
 * Sets up a ModelBinder for the change request on the verify-code fragment. Loading updates drive
 * the fragment's progress dialog, and results go to the fragment's error handling. A delivered
 * value is passed to ShowSuccessView, which swaps the input view for the success view.
 */
package account.callbacks;

import com.evnozo.core.app.model.base.ModelBinder;
import com.welbeno.plex.ui.account.ModificationVerifyAuthCodeFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ChangeBinder extends Lambda implements Function1 {
    public final ModificationVerifyAuthCodeFragment fragment;

    public ChangeBinder(ModificationVerifyAuthCodeFragment modificationVerifyAuthCodeFragment) {
        super(1);
        fragment = modificationVerifyAuthCodeFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        ModelBinder it = (ModelBinder) obj;
        Intrinsics.checkNotNullParameter(it, "$this$change");
        // Both hooks are assigned before observe registers the value observer, so the binder is
        // fully configured at that point.
        it.onLoading = new ShowProgressRef(fragment.getProgressDialog());
        it.onResult = new ModificationConsumeErrorRef(fragment);
        it.observe(fragment, new ShowSuccessView(fragment));
        return Unit.INSTANCE;
    }
}
