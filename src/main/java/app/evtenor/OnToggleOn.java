package app.evtenor;

import app.main.action.UrgentRouteCallback;

import bg.Function0;
import bg.Function1;

import cg.Lambda;

import of.Unit;

/**
 * Zero-argument action that always passes true to the wrapped UrgentRouteCallback.
 */
public final class OnToggleOn extends Lambda implements Function0 {
    public final Function1<Boolean, Unit> callback;

    @Override
    public final Object invoke() {
        callback.invoke( Boolean.TRUE );
        return Unit.a;
    }

    public OnToggleOn( UrgentRouteCallback callback ) {
        super(0);
        this.callback = callback;
    }
}
