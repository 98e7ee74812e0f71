/*
 * Given a ModelBinder, launches a coroutine in a LoginMethodModelEvents that runs a
 * LoginMethodLoadLambda through a NewBinderCoroutineA with the flag true, then detaches the binder
 * when that job completes.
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

public final class BridgeLaunchActionG extends KotlinLambda implements Function1 {

    public final BaseViewModel model;

    public final SuspendFunction block;

    public BridgeLaunchActionG(LoginMethodModelEvents model, LoginMethodLoadLambda block) {
        super(1);

        this.model = model;
        this.block = block;
    }

    @Override
    public final Object invoke(Object o1) {
        ModelBinder bridge = (ModelBinder)o1;
        Intrinsics.checkNotNullParameter(bridge, "bridge");

        // The close handler hangs on the job launch returns, so detaching follows the block's end
        // rather than this call's return.
        ViewModelKt.launch(model, null, new NewBinderCoroutineA(model, bridge, true, block, null), 3).invokeOnCompletion((Function1)(new BinderCloseHandlerE(bridge)));
        return Unit.INSTANCE;
    }
}
