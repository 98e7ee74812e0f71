/*
 * A one-argument function object, shared through INSTANCE, that ignores its Boolean argument and
 * returns Unit; a non-Boolean argument throws ClassCastException when unboxed.
 */
package app.widget.helpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BooleanNoopCallback extends Lambda implements Function1 {
    public static final BooleanNoopCallback INSTANCE = new BooleanNoopCallback();

    public BooleanNoopCallback() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        ((Boolean) obj).booleanValue();
        return Unit.INSTANCE;
    }
}
