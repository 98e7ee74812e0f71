/*
 * Zero-argument function that calls the stored Boolean callback with false and then returns Unit.
 */
package app.evtenor;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class OnConfirmFalse extends Lambda implements Function0 {
    public final Function1<Boolean, Unit> callback;

    @Override
    public final Object invoke() {
        callback.invoke( Boolean.FALSE );
        return Unit.a;
    }

    public OnConfirmFalse( Function1<Boolean, Unit> callback ) {
        // Arity 0 matches invoke, which takes no arguments.
        super(0);
        this.callback = callback;
    }
}
