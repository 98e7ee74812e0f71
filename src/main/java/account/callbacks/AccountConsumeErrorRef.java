/*
 * A one-argument function reference bound to an AccountActivity. Each call casts its argument to a
 * Resource, rejects null, and forwards it to that activity's consumeError.
 */
package account.callbacks;

import com.welbeno.plex.ui.account.AccountActivity;
import com.evnozo.core.repository.common.Resource;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class AccountConsumeErrorRef extends FunctionReferenceImpl implements Function1 {

    public AccountConsumeErrorRef(AccountActivity accountActivity) {
        // The arity of 1 and the JVM signature string describe the referenced method for equality
        // and reflection, and the activity becomes the bound receiver.
        super(1, accountActivity, AccountActivity.class, "consumeError", "consumeError(Lcom/evnozo/core/repository/common/Resource;)V", 0);
    }

    @Override
    public final Object invoke(Object obj) {
        Resource<?> p0 = (Resource<?>) obj;
        Intrinsics.checkNotNullParameter((Resource) p0, "p0");
        ((AccountActivity) receiver).consumeError(p0);
        return Unit.INSTANCE;
    }
}
