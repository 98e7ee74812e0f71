/*
 * Given a ModelBinder, launches a coroutine in a RepoHolderA that runs a FeedbackFaqTypesLambda
 * through a BridgeContinuationE with the flag true, then detaches the binder when that job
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

public final class BridgeLaunchActionE extends KotlinLambda implements Function1 {

    public final BaseViewModel model;

    public final SuspendFunction block;

    public BridgeLaunchActionE(RepoHolderA model, FeedbackFaqTypesLambda block) {
        super(1);

        this.model = model;
        this.block = block;
    }

    @Override
    public final Object invoke(Object o1) {
        ModelBinder bridge = (ModelBinder)o1;
        Intrinsics.checkNotNullParameter(bridge, "bridge");

        // Detaching waits on the job launch returns, so the binder is still usable for as long as
        // the block runs.
        ViewModelKt.launch(model, null, new BridgeContinuationE(model, bridge, true, block, null), 3).invokeOnCompletion((Function1)(new BinderCloseHandlerC(bridge)));
        return Unit.INSTANCE;
    }
}
