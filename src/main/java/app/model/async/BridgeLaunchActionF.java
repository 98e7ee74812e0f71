/*
 * Given a ModelBinder, launches a coroutine in a ConnectionRepoHolder that runs a
 * DevicesDisconnectLambda through a BusyStateContinuation with the flag true, then detaches the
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

public final class BridgeLaunchActionF extends KotlinLambda implements Function1 {

    public final BaseViewModel model;

    public final SuspendFunction block;

    public BridgeLaunchActionF(ConnectionRepoHolder model, DevicesDisconnectLambda block) {
        super(1);

        this.model = model;
        this.block = block;
    }

    @Override
    public final Object invoke(Object o1) {
        ModelBinder bridge = (ModelBinder)o1;
        Intrinsics.checkNotNullParameter(bridge, "bridge");

        // BinderCloseHandlerD does not read the completion cause, so the binder is detached after
        // both normal and failed completion.
        ViewModelKt.launch(model, null, new BusyStateContinuation(model, bridge, true, block, null), 3).invokeOnCompletion((Function1)(new BinderCloseHandlerD(bridge)));
        return Unit.INSTANCE;
    }
}
