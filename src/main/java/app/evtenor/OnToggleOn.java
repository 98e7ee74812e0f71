/*
 * Zero-argument function that passes true to the stored callback and returns Unit.
 */
package app.evtenor;

import app.main.action.UrgentRouteCallback;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class OnToggleOn extends Lambda implements Function0 {
    public final Function1<Boolean, Unit> callback;

    @Override
    public final Object invoke() {
        callback.invoke( Boolean.TRUE );
        return Unit.a;
    }

    /**
     * The UrgentRouteCallback is kept as a Function1 of Boolean to Unit, so invoke can call it
     * with TRUE.
     */
    public OnToggleOn( UrgentRouteCallback callback ) {
        super(0);
        this.callback = callback;
    }
}
