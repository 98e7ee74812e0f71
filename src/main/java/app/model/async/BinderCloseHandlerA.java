/*
 * Callback taking a Throwable that detaches its captured ModelBinder; BridgeLaunchActionC
 * registers it on a launched job's completion.
 */
package app.model.async;

import com.evnozo.core.app.model.base.ModelBinder;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class BinderCloseHandlerA extends Lambda implements Function1 {

    public final ModelBinder binder;

    public BinderCloseHandlerA(ModelBinder binder) {
        super(1);

        this.binder = binder;
    }

    @Override
    public final Object invoke(Object p1) {
        // The Throwable is never read, so success and failure both detach.
        Throwable it = (Throwable)p1;
        this.binder.detach();
        return Unit.INSTANCE;
    }
}
