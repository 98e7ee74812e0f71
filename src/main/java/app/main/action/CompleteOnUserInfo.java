/*
 * One-argument callback that completes a waiting deferred once a UserInfo value is delivered. The
 * user data is never read, only cast and null-checked.
 */
package app.main.action;

import org.jetbrains.annotations.Nullable;

import kotlinx.coroutines.CompletableDeferred;
import kotlin.Unit;
import com.evnozo.core.repository.entity.UserInfo;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CompleteOnUserInfo extends Lambda implements Function1 {
    public final CompletableDeferred<Unit> $continuation;

    public CompleteOnUserInfo(CompletableDeferred<Unit> arg) {
        super(1);
        $continuation = arg;
    }

    @Override
    @Nullable
    public final Object invoke(Object p1) {
        // A wrong argument type fails the cast, and the deferred stays incomplete.
        UserInfo it = (UserInfo) p1;
        // A null UserInfo throws before completion, so waiters keep waiting.
        Intrinsics.checkNotNullParameter(it, "it");
        $continuation.complete(Unit.INSTANCE);
        return Unit.INSTANCE;
    }
}
