/*
 * Function reference that sends a failed resource from the plans model to the plans activity's
 * error handling. The superclass constructor keeps the activity as the receiver. invoke rejects a
 * null resource, casts the receiver back and delegates to the shared default error handler.
 */
package app.plans.ui;

import com.welbeno.plex.ui.purchase.PlansActivity;

import app.ui.base.PlexWrapper;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import com.evnozo.core.repository.common.Resource;

public final class PlansErrorHandler extends FunctionReferenceImpl implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        Resource resource = (Resource) obj;
        Intrinsics.checkNotNullParameter(resource, "p0");
        PlansActivity plansActivity = (PlansActivity) this.receiver;
        plansActivity.getClass();
        PlexWrapper.DefaultImpls.handleError(plansActivity, resource);
        return Unit.INSTANCE;
    }

    public PlansErrorHandler(PlansActivity plansActivity) {
        super(1, plansActivity, PlansActivity.class, "consumeError", "consumeError(Lcom/evnozo/core/repository/common/Resource;)V", 0);
    }
}
