/*
 * Function reference to consumeError that calls the verification fragment's own consumeError
 * method directly, instead of the shared default handler the other error references use.
 */
package password;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import com.evnozo.core.repository.common.Resource;
import com.welbeno.plex.ui.password.VerifyAuthCodeFragment;
import kotlin.Unit;

public final class VerifyAuthCodeErrorRefAlt extends FunctionReferenceImpl implements Function1 {
    public VerifyAuthCodeErrorRefAlt(VerifyAuthCodeFragment verifyAuthCodeFragment) {
        // The strings only describe the referenced method; they have no effect on invoke.
        super(1, verifyAuthCodeFragment, VerifyAuthCodeFragment.class, "consumeError", "consumeError(Lcom/evnozo/core/repository/common/Resource;)V", 0);
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        Resource resource = (Resource) obj;
        Intrinsics.checkNotNullParameter(resource, "p0");
        VerifyAuthCodeFragment verifyAuthCodeFragment = (VerifyAuthCodeFragment) this.receiver;
        // getClass() only null-checks the receiver fragment before the call.
        verifyAuthCodeFragment.getClass();
        verifyAuthCodeFragment.consumeError(resource);
        return Unit.INSTANCE;
    }
}
