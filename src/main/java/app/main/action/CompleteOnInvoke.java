package app.main.action;

import async.CompletableDeferred;
import base.Unit;
import functions.Function0;
import jvm.KotlinLambda;

/**
 * No-argument callback that completes the deferred when invoked.
 */
public final class CompleteOnInvoke extends KotlinLambda implements Function0 {
    public final CompletableDeferred<Unit> $continuation;

    public CompleteOnInvoke(CompletableDeferred<Unit> arg) {
        super(0);
        $continuation = arg;
    }

    @Override
    public final Object invoke() {
        $continuation.complete(Unit.INSTANCE);
        return Unit.INSTANCE;
    }
}
