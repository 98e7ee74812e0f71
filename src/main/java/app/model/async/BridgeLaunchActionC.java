/*
 * Given a ModelBinder, launches a coroutine in an AppRepoHolder that runs a
 * PasswordModifyContinuation through a BridgeContinuationC with the flag true, then detaches the
 * binder when that job completes.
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

public final class BridgeLaunchActionC extends KotlinLambda implements Function1 {

    public final BaseViewModel model;

    public final SuspendFunction block;

    public BridgeLaunchActionC(AppRepoHolder model, PasswordModifyContinuation block) {
        super(1);

        this.model = model;
        this.block = block;
    }

    @Override
    public final Object invoke(Object o1) {
        ModelBinder bridge = (ModelBinder)o1;
        Intrinsics.checkNotNullParameter(bridge, "bridge");

        // Detaching is chained to the job launch returns, so the binder stays attached for the
        // whole run of the block.
        ViewModelKt.launch(model, null, new BridgeContinuationC(model, bridge, true, block, null), 3).invokeOnCompletion((Function1)(new BinderCloseHandlerA(bridge)));
        return Unit.INSTANCE;
    }
}
