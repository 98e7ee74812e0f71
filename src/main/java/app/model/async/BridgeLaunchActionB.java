/*
 * Given a ModelBinder, launches a coroutine in a ProfileViewModel that runs an
 * UrgentMessageContinuation through a NewBinderContinuationAlt with the flag true, then ties a
 * BinderCloseOnStop for that binder to the job.
 */
package app.model.async;

import com.evnozo.core.app.model.base.ModelBinder;

import functions.Function1;
import functions.SuspendFunction;
import runtime.Intrinsics;
import runtime.KotlinLambda;
import lang.Unit;
import viewmodel.BaseViewModel;
import viewmodel.ViewModelKt;

public final class BridgeLaunchActionB extends KotlinLambda implements Function1 {

    public final BaseViewModel model;

    public final SuspendFunction block;

    public BridgeLaunchActionB(ProfileViewModel model, UrgentMessageContinuation block) {
        super(1);

        this.model = model;
        this.block = block;
    }

    @Override
    public final Object invoke(Object o1) {
        ModelBinder bridge = (ModelBinder)o1;
        Intrinsics.checkNotNullParameter(bridge, "bridge");

        // The handler is registered on the job launch returns, so it fires after the block ends,
        // whether normally or with an error.
        ViewModelKt.launch(model, null, new NewBinderContinuationAlt(model, bridge, true, block, null), 3).invokeOnCompletion((Function1)(new BinderCloseOnStop(bridge)));
        return Unit.INSTANCE;
    }
}
