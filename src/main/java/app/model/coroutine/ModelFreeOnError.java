/*
 * Completion handler that ignores its cause argument and calls detach on the stored binder, so the
 * binder is detached whether or not the job failed.
 */
package app.model.coroutine;

import com.evnozo.core.app.model.base.ModelBinder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ModelFreeOnError extends Lambda implements Function1 {
    public final ModelBinder binder;

    public ModelFreeOnError(ModelBinder binder) {
        super(1);
        this.binder = binder;
    }

    @Override
    public final Object invoke(Object obj) {
        binder.detach();
        return Unit.INSTANCE;
    }
}
