/*
 * No-argument callback that completes a waiting CompletableDeferred with Unit each time it is
 * invoked.
 */
package app.main.action;

import kotlinx.coroutines.CompletableDeferred;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CompleteOnInvoke extends Lambda implements Function0 {
    public final CompletableDeferred<Unit> $continuation;

    public CompleteOnInvoke(CompletableDeferred<Unit> arg) {
        super(0);
        $continuation = arg;
    }

    @Override
    public final Object invoke() {
        // Once completed, a CompletableDeferred ignores later complete calls, so repeated
        // invocations have no further effect.
        $continuation.complete(Unit.INSTANCE);
        return Unit.INSTANCE;
    }
}
