/*
 * Wraps another no-argument function: invoking this runs the wrapped action, discards that
 * action's result, and returns Unit.
 */
package account.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RunnableInvoker extends Lambda implements Function0 {
    public final Function0<Unit> action;

    public RunnableInvoker(Function0<Unit> function0) {
        super(0);
        action = function0;
    }

    @Override
    public final Object invoke() {
        // Any exception thrown by the action propagates unchanged.
        action.invoke();
        return Unit.INSTANCE;
    }
}
