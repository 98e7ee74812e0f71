/*
 * Launches a NewBinderCoroutineB for an AppRepoHolder when handed a ModelBinder, passing the
 * model, the binder, true and a ResetPasswordContinuation callback. It registers
 * ResetPasswordUnbindOnError, built around the same binder, to run once the job completes.
 */
package app.model.async;

import com.evnozo.core.app.model.base.ModelBinder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import viewmodel.BaseViewModel;
import viewmodel.ModelCoroutines;

public final class BindLaunchSessionA extends Lambda implements Function1 {
    public final BaseViewModel viewModel;
    public final bg.q_2 callback;

    // Launches the binder coroutine on the model and releases the binder when the job completes.
    @Override
    public final Object invoke(Object arg) {
        ModelBinder bridge = (ModelBinder) arg;
        // A null bridge throws before launch, so ResetPasswordUnbindOnError is never built for it.
        Intrinsics.checkNotNullParameter(bridge, "bridge");
        BaseViewModel viewModel = this.viewModel;
        ModelCoroutines.launch(viewModel, null, new NewBinderCoroutineB(viewModel, bridge, true, callback, null), 3).invokeOnCompletion(new ResetPasswordUnbindOnError(bridge));
        return Unit.INSTANCE;
    }

    /**
     * The AppRepoHolder given here is the model that each later invoke passes both to launch and
     * to the coroutine.
     */
    public BindLaunchSessionA(AppRepoHolder viewModel, ResetPasswordContinuation callback) {
        super(1);
        this.viewModel = viewModel;
        this.callback = callback;
    }
}
