/*
 * Callback taking a Throwable that detaches its captured ModelBinder; BridgeLaunchActionF
 * registers it on a launched job's completion.
 */
package app.model.async;

import com.evnozo.core.app.model.base.ModelBinder;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class BinderCloseHandlerD extends Lambda implements Function1 {

    public final ModelBinder binder;

    public BinderCloseHandlerD(ModelBinder binder) {
        super(1);

        this.binder = binder;
    }

    @Override
    public final Object invoke(Object p) {
        // The Throwable is not inspected, so the binder is detached on every call.
        Throwable it = (Throwable) p;
        this.binder.detach();
        return Unit.INSTANCE;
    }

}
