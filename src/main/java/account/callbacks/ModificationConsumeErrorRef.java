/*
 * A one-argument function reference bound to a ModificationVerifyAuthCodeFragment. Each call casts
 * its argument to a Resource, rejects null, and passes it to the fragment's handleError.
 */
package account.callbacks;

import com.welbeno.plex.ui.account.ModificationVerifyAuthCodeFragment;
import com.evnozo.core.repository.common.Resource;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class ModificationConsumeErrorRef extends FunctionReferenceImpl implements Function1 {

    public ModificationConsumeErrorRef(ModificationVerifyAuthCodeFragment modification) {
        // The name and signature given here identify the reference for equality and reflection.
        // The fragment is stored as the receiver that invoke reads.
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
