/*
 * Adapts the activity's result handling to a one-argument function, so the binder can pass each
 * resource straight to the activity.
 */
package app.about.update;

import com.welbeno.plex.ui.about.UsActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import com.evnozo.core.repository.common.Resource;

public final class ConsumeErrorReference extends FunctionReferenceImpl implements Function1 {

    public ConsumeErrorReference(UsActivity usActivity) {
        super(1, usActivity, UsActivity.class, "consumeError",
                "consumeError(Lcom/evnozo/core/repository/common/Resource;)V", 0);
    }

    @Override
    public final Object invoke(Object p1) {
        // The cast fails with ClassCastException if the binder passes anything other than a
        // Resource.
        Resource resource = (Resource) p1;

        ((UsActivity) this.receiver).onResult(resource);
        return Unit.INSTANCE;
    }
}
