package app.main.action;

import org.jetbrains.annotations.Nullable;

import async.CompletableDeferred;
import base.Unit;
import com.evnozo.core.repository.entity.UserInfo;
import functions.Function1;
import jvm.Intrinsics;
import jvm.KotlinLambda;

/**
 * Callback that completes the deferred on any non-null UserInfo; the value itself is ignored.
 */
public final class CompleteOnUserInfo extends KotlinLambda implements Function1 {
    public final CompletableDeferred<Unit> $continuation;

    public CompleteOnUserInfo(CompletableDeferred<Unit> arg) {
        super(1);
        $continuation = arg;
    }

    @Override
    @Nullable
    public final Object invoke(Object p1) {
        UserInfo it = (UserInfo) p1;
        Intrinsics.checkNotNullParameter(it, "it");
        $continuation.complete(Unit.INSTANCE);
        return Unit.INSTANCE;
    }
}
