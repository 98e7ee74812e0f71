/*
 * On each ModelBinder it receives, starts a NewBinderCoroutineF for a ConnectionRepoHolder with
 * true and a DevicesModelLoadDevices callback. It registers UnbindOnErrorB so that the binder is
 * detached when the job is over. It shares its model type with BindLaunchChannelA but launches a
 * different coroutine.
 */
package app.model.async;

import com.evnozo.core.app.model.base.ModelBinder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import viewmodel.BaseViewModel;
import viewmodel.ModelCoroutines;

public final class BindLaunchTokenA extends Lambda implements Function1 {
    public final BaseViewModel viewModel;
    public final bg.q_2 callback;

    // Launches the binder coroutine on the model and releases the binder when the job completes.
    @Override
    public final Object invoke(Object arg) {
        ModelBinder bridge = (ModelBinder) arg;
        // A null bridge throws here and the model is left untouched.
        Intrinsics.checkNotNullParameter(bridge, "bridge");
        BaseViewModel viewModel = this.viewModel;
        ModelCoroutines.launch(viewModel, null, new NewBinderCoroutineF(viewModel, bridge, true, callback, null), 3).invokeOnCompletion(new UnbindOnErrorB(bridge));
        return Unit.INSTANCE;
    }

    /**
     * super(1) gives the single-argument arity that invoke relies on.
     */
    public BindLaunchTokenA(ConnectionRepoHolder viewModel, DevicesModelLoadDevices callback) {
        super(1);
        this.viewModel = viewModel;
        this.callback = callback;
    }
}
