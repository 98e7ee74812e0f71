/*
 * Takes a ModelBinder and launches a NewBinderCoroutineD for the stored BaseViewModel with the
 * flag true and a PlainLaunchBlock callback. It hooks PlainUnbindOnError onto the returned job so
 * that the handler runs when the work completes.
 */
package app.model.async;

import com.evnozo.core.app.model.base.ModelBinder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import viewmodel.BaseViewModel;
import viewmodel.ModelCoroutines;

public final class BindLaunchPlain extends Lambda implements Function1 {
    public final BaseViewModel viewModel;
    public final bg.q_2 callback;

    // Launches the binder coroutine on the model and releases the binder when the job completes.
    @Override
    public final Object invoke(Object arg) {
        ModelBinder bridge = (ModelBinder) arg;
        // Throws for a null bridge, so no job is started and no handler is registered.
        Intrinsics.checkNotNullParameter(bridge, "bridge");
        BaseViewModel viewModel = this.viewModel;
        ModelCoroutines.launch(viewModel, null, new NewBinderCoroutineD(viewModel, bridge, true, callback, null), 3).invokeOnCompletion(new PlainUnbindOnError(bridge));
        return Unit.INSTANCE;
    }

    /**
     * Any BaseViewModel is accepted here, unlike the launchers whose constructors require one
     * model type.
     */
    public BindLaunchPlain(BaseViewModel viewModel, PlainLaunchBlock callback) {
        super(1);
        this.viewModel = viewModel;
        this.callback = callback;
    }
}
