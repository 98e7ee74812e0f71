/*
 * One-argument callback that completes a waiting deferred once a Resource result arrives, whatever
 * that result holds. The argument's content is never read, only checked.
 */
package app.main.action;

import org.jetbrains.annotations.Nullable;

import kotlinx.coroutines.CompletableDeferred;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.evnozo.core.repository.common.Resource;

public final class CompleteOnResult extends Lambda implements Function1 {
    public final CompletableDeferred<Unit> $continuation;

    public CompleteOnResult(CompletableDeferred<Unit> arg) {
        super(1);
        $continuation = arg;
    }

    @Override
    @Nullable
    public final Object invoke(Object p1) {
        // A non-Resource argument fails the cast with ClassCastException before the deferred is
        // touched.
        Resource it = (Resource) p1;
        // A null argument throws here, leaving the deferred incomplete.
        Intrinsics.checkNotNullParameter(it, "it");
        $continuation.complete(Unit.INSTANCE);
        return Unit.INSTANCE;
    }
}
