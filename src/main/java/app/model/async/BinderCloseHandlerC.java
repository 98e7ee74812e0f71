/*
 * Callback taking a Throwable that detaches its captured ModelBinder; BridgeLaunchActionE
 * registers it on a launched job's completion.
 */
package app.model.async;

import com.evnozo.core.app.model.base.ModelBinder;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class BinderCloseHandlerC extends Lambda implements Function1 {

    public final ModelBinder binder;

    public BinderCloseHandlerC(ModelBinder binder) {
        super(1);

        this.binder = binder;
    }

    @Override
    public final Object invoke(Object p1) {
        // The argument is cast but ignored, so detach runs on every invocation.
        Throwable it = (Throwable)p1;
        this.binder.detach();
        return Unit.INSTANCE;
    }
}
