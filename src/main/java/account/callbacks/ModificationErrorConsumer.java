/*
 * Adapts a ModificationVerifyAuthCodeFragment method into a Function1 over Resource. Invoking it
 * checks the argument is non-null and hands it to that fragment's handleError, returning Unit.
 */
package account.callbacks;

import com.welbeno.plex.ui.account.ModificationVerifyAuthCodeFragment;
import com.evnozo.core.repository.common.Resource;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class ModificationErrorConsumer extends FunctionReferenceImpl implements Function1 {

    public ModificationErrorConsumer(ModificationVerifyAuthCodeFragment modification) {
        // The fragment passed here is the bound receiver, and the method name and JVM descriptor
        // serve as the reference's identity metadata.
        super(1, modification, ModificationVerifyAuthCodeFragment.class, "consumeError", "consumeError(Lcom/evnozo/core/repository/common/Resource;)V", 0);
    }

    @Override
    public final Object invoke(Object obj) {
        Resource<?> it = (Resource<?>) obj;
        Intrinsics.checkNotNullParameter((Resource) it, "p0");
        ((ModificationVerifyAuthCodeFragment) receiver).handleError(it);
        return Unit.INSTANCE;
    }
}
