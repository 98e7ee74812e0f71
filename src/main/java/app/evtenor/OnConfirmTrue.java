package app.evtenor;

import bg.Function0;
import bg.Function1;

import cg.Lambda;

import of.Unit;

/**
 * Zero-argument action that always passes true to the wrapped callback.
 */
public final class OnConfirmTrue extends Lambda implements Function0 {
    public final Function1<Boolean, Unit> callback;

    @Override
    public final Object invoke() {
        callback.invoke( Boolean.TRUE );
        return Unit.a;
    }

    public OnConfirmTrue( Function1<Boolean, Unit> callback ) {
        super(0);
        this.callback = callback;
    }
}
