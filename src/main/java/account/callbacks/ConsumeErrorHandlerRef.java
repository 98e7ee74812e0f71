/*
 * Bound function reference on a BindVerifyAuthCodeFragment that passes each non-null Resource to
 * the fragment's handleError; used as a binder's result callback.
 */
package account.callbacks;

import com.evnozo.core.repository.common.Resource;
import com.welbeno.plex.ui.account.BindVerifyAuthCodeFragment;
import app.ui.base.PlexWrapper;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class ConsumeErrorHandlerRef extends FunctionReferenceImpl implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        Resource resource = (Resource) obj;
        Intrinsics.checkNotNullParameter(resource, "p0");
        BindVerifyAuthCodeFragment bindVerifyAuthCodeFragment = (BindVerifyAuthCodeFragment) this.receiver;
        // getClass() throws NullPointerException if the bound receiver is null, so handleError is
        // never called on a null fragment.
        bindVerifyAuthCodeFragment.getClass();
        bindVerifyAuthCodeFragment.handleError(resource);
        return Unit.INSTANCE;
    }

    /**
     * The fragment passed here is the receiver that each invocation reads back from this.receiver.
     */
    public ConsumeErrorHandlerRef(BindVerifyAuthCodeFragment bindVerifyAuthCodeFragment) {
        super(1, bindVerifyAuthCodeFragment, BindVerifyAuthCodeFragment.class, "consumeError", "consumeError(Lcom/evnozo/core/repository/common/Resource;)V", 0);
    }
}
