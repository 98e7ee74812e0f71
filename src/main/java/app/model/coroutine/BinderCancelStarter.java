/*
 * Function1 that, given a ModelBinder, launches a BinderRunCoroutine job in the stored view model
 * scope with the stored callback. It then registers a ModelDropOnError handler, so the binder is
 * detached when that job ends.
 */
package app.model.coroutine;

import com.evnozo.core.app.model.base.ModelBinder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import viewmodel.BaseViewModel;
import viewmodel.ViewModelCoroutines;

public final class BinderCancelStarter extends Lambda implements Function1 {
    public final bg.q_2 $callback;
    public final BaseViewModel $scope;

    public BinderCancelStarter(BaseViewModel baseViewModel, SubscriptionLoadCoroutine continuation) {
        super(1);
        this.$scope = baseViewModel;
        this.$callback = continuation;
    }

    @Override
    public final Object invoke(Object obj) {
        // A non-ModelBinder argument throws ClassCastException here, and no job is started.
        ModelBinder binder = (ModelBinder) obj;
        // Launch the work for this binder and detach it once the job completes.
        ViewModelCoroutines.launch(this.$scope, null, new BinderRunCoroutine(this.$scope, binder, true, this.$callback, null), 3).invokeOnCompletion(new ModelDropOnError(binder));
        return Unit.INSTANCE;
    }
}
