/*
 * Function reference that routes a failed resource from the checkout model to the checkout
 * activity's error handling. The superclass constructor stores the activity as the reference's
 * receiver. invoke rejects a null resource, casts the receiver back and passes both to the shared
 * default error handler.
 */
package app.plans.ui;

import com.welbeno.plex.ui.purchase.CheckoutActivity;

import app.ui.base.PlexWrapper;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import com.evnozo.core.repository.common.Resource;

public final class CheckoutErrorHandler extends FunctionReferenceImpl implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        Resource resource = (Resource) obj;
        Intrinsics.checkNotNullParameter(resource, "p0");
        CheckoutActivity checkoutActivity = (CheckoutActivity) this.receiver;
        checkoutActivity.getClass();
        PlexWrapper.DefaultImpls.handleError(checkoutActivity, resource);
        return Unit.INSTANCE;
    }

    public CheckoutErrorHandler(CheckoutActivity checkoutActivity) {
        super(1, checkoutActivity, CheckoutActivity.class, "consumeError", "consumeError(Lcom/evnozo/core/repository/common/Resource;)V", 0);
    }
}
