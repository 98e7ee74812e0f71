/*
 * Releases a stored ModelBinder on invocation. BindLaunchUnbindB attaches it to its launched job
 * so that the binder is detached when that job ends.
 */
package app.model.async;

import com.evnozo.core.app.model.base.ModelBinder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class UnbindOnErrorF extends Lambda implements Function1 {
    public final ModelBinder binder;

    // Releases the binder once the launched job has completed.
    @Override
    public final Object invoke(Object it) {
        Throwable error = (Throwable) it;
        // The same binder object given to the coroutine is detached here, once for each call.
        this.binder.detach();
        return Unit.INSTANCE;
    }

    public UnbindOnErrorF(ModelBinder binder) {
        super(1);
        this.binder = binder;
    }
}
