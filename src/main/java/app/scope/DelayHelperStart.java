/*
 * A two-argument suspend lambda that, when invoked, makes a fresh copy holding the delay and the
 * callback, passes control to DelayHelperStartKt.DelayHelperStart, and reports either suspension
 * or Unit to its caller.
 */
package app.scope;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** The coroutine body that runs DelayHelperStart (DelayHelperStart.kt): waits, then calls back unless cancelled first. */
public final class DelayHelperStart extends SuspendLambda implements Function2<Object, Object, Object> {
    public final long delayMillis;
    public final Function0<Unit> callback;
    private int label;

    public DelayHelperStart(long delayMillis, Function0<Unit> callback, Continuation completion) {
        super(2, completion);
        this.delayMillis = delayMillis;
        this.callback = callback;
    }

    public final Continuation create(Object value, Continuation completion) {
        // Each run gets its own instance starting at label 0, so one lambda object can be started
        // several times.
        return new DelayHelperStart(this.delayMillis, this.callback, completion);
    }

    public final Object invoke(Object scope, Object continuation) {
        return ((DelayHelperStart) this.create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object result) {
        // A failed resumption is rethrown here, before any state is read.
        ResultKt.throwOnFailure(result);
        if (this.label == 0) {
            // label is set to 1 before the call, so when a suspended call resumes, this method
            // skips straight to returning Unit.
            this.label = 1;
            if (DelayHelperStartKt.DelayHelperStart(this.delayMillis, this.callback, this) == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return IntrinsicsKt.getCOROUTINE_SUSPENDED();
            }
        }
        return Unit.INSTANCE;
    }
}
