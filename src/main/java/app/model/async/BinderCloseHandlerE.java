/*
 * Callback taking a Throwable that detaches its captured ModelBinder; BridgeLaunchActionG
 * registers it on a launched job's completion.
 */
package app.model.async;

import com.evnozo.core.app.model.base.ModelBinder;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class BinderCloseHandlerE extends Lambda implements Function1 {

    public final ModelBinder binder;

    public BinderCloseHandlerE(ModelBinder binder) {
        super(1);

        this.binder = binder;
    }

    @Override
    public final Object invoke(Object p1) {
        // The cause is unused, so detach runs on success and on failure alike.
        Throwable it = (Throwable) p1;

        binder.detach();
        return Unit.INSTANCE;
    }
}
