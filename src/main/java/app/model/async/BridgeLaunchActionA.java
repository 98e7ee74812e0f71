/*
 * Given a ModelBinder, launches a coroutine in an InvitationModel that runs an
 * InvitationCheckContinuation through a NewBinderContinuation5 with the flag true, then ties a
 * BinderCloseOnPause for that binder to the job.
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

public final class BridgeLaunchActionA extends KotlinLambda implements Function1 {

    public final BaseViewModel model;

    public final SuspendFunction block;

    public BridgeLaunchActionA(InvitationModel model, InvitationCheckContinuation block) {
        super(1);

        this.model = model;
        this.block = block;
    }

    @Override
    public final Object invoke(Object o1) {
        ModelBinder bridge = (ModelBinder) o1;
        Intrinsics.checkNotNullParameter(bridge, "bridge");

        // The handler is attached to the job launch returns, so it acts after the block has
        // finished, whether it succeeded or failed.
        ViewModelKt.launch(model, null, new NewBinderContinuation5(model, bridge, true, block, null), 3).invokeOnCompletion((Function1)(new BinderCloseOnPause(bridge)));
        return Unit.INSTANCE;
    }
}
