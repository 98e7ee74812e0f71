/*
 * Readies a view model and then runs work against a ModelBinder. invoke calls prepare on the
 * model, launches a NewBinderContinuation with the flag false and a UserModelLoad callback, and
 * registers UnbindOnErrorC so that the binder is detached when the job ends.
 */
package app.model.async;

import com.evnozo.core.app.model.base.ModelBinder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import viewmodel.BaseViewModel;
import viewmodel.ModelCoroutines;

public final class BindLaunchUnbindA extends Lambda implements Function1 {
    public final BaseViewModel viewModel;
    public final bg.q_2 callback;

    // Prepares the model, launches the binder coroutine and releases the binder when the job completes.
    @Override
    public final Object invoke(Object arg) {
        ModelBinder bridge = (ModelBinder) arg;
        Intrinsics.checkNotNullParameter(bridge, "bridge");
        // prepare runs synchronously before launch, so whatever it sets up is in place when the
        // coroutine starts; a null bridge throws first and leaves the model unprepared.
        viewModel.prepare();
        // The local variable shadows the field, and both name the same model that prepare was just
        // called on.
        BaseViewModel viewModel = this.viewModel;
        ModelCoroutines.launch(viewModel, null, new NewBinderContinuation(viewModel, bridge, false, callback, null), 3).invokeOnCompletion(new UnbindOnErrorC(bridge));
        return Unit.INSTANCE;
    }

    public BindLaunchUnbindA(BaseViewModel viewModel, UserModelLoad callback) {
        super(1);
        this.viewModel = viewModel;
        this.callback = callback;
    }
}
