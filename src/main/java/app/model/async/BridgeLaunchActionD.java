/*
 * Given a ModelBinder, launches a coroutine in a RepoHolderB that runs a SendContentContinuation
 * through a BridgeContinuationD with the flag true, then detaches the binder when that job
 * completes.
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

public final class BridgeLaunchActionD extends KotlinLambda implements Function1 {

    public final BaseViewModel model;

    public final SuspendFunction block;

    public BridgeLaunchActionD(RepoHolderB model, SendContentContinuation block) {
        super(1);

        this.model = model;
        this.block = block;
    }

    @Override
    public final Object invoke(Object o1) {
        ModelBinder bridge = (ModelBinder)o1;
        Intrinsics.checkNotNullParameter(bridge, "bridge");

        // BinderCloseHandlerB ignores the completion cause, so the binder is detached after both
        // success and failure.
        ViewModelKt.launch(model, null, new BridgeContinuationD(model, bridge, true, block, null), 3).invokeOnCompletion((Function1)(new BinderCloseHandlerB(bridge)));
        return Unit.INSTANCE;
    }
}
