/*
 * Function reference to the reset fragment's consumeError. It forwards the fragment and the failed
 * Resource to the shared default error handler.
 */
package password;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import app.ui.base.PlexWrapper;
import com.evnozo.core.repository.common.Resource;
import com.welbeno.plex.ui.password.ResetPasswordFragment;
import kotlin.Unit;

public final class ResetPasswordErrorRef extends FunctionReferenceImpl implements Function1 {
    public ResetPasswordErrorRef(ResetPasswordFragment fragment) {
        // The method name and signature only identify the referenced method; invoke calls the
        // handler directly.
        super(1, fragment, ResetPasswordFragment.class, "consumeError", "consumeError(Lcom/evnozo/core/repository/common/Resource;)V", 0);
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        Resource resource = (Resource) obj;
        Intrinsics.checkNotNullParameter(resource, "p0");
        ResetPasswordFragment resetPasswordFragment = (ResetPasswordFragment) this.receiver;
        // getClass() here serves only as a null check on the receiver fragment.
        resetPasswordFragment.getClass();
        PlexWrapper.PlexWrapperDefaults.consumeError(resetPasswordFragment, resource);
        return Unit.INSTANCE;
    }
}
