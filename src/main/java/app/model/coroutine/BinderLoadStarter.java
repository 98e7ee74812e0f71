/*
 * Function1 that starts one job per ModelBinder in the RepoContext scope, with an empty extra
 * context. The job body builds a BinderScopeLambda around an adapter that drops the scope argument
 * and passes the binder and continuation to the PaymentMethodLoadContinuation. A
 * ModelReleaseOnError handler detaches the binder once the job ends.
 */
package app.model.coroutine;

import com.evnozo.core.app.model.base.ModelBinder;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import viewmodel.BaseViewModel;

public final class BinderLoadStarter extends Lambda implements Function1 {
    public final PaymentMethodLoadContinuation $callback;
    public final BaseViewModel $scope;

    public BinderLoadStarter(RepoContext repoContext, PaymentMethodLoadContinuation continuation) {
        super(1);
        this.$scope = repoContext;
        this.$callback = continuation;
    }

    @Override
    public final Object invoke(Object obj) {
        // The adapter casts the binder back to ModelBinder as well, so a wrong type fails with
        // ClassCastException.
        ModelBinder binder = (ModelBinder) obj;
        // Launch the work for this binder and detach it once the job completes.
        this.$scope.launch(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> new BinderScopeLambda(this.$scope, binder, true, (jobScope, jobBinder, jobContinuation) -> this.$callback.invoke((ModelBinder) jobBinder, jobContinuation)).invoke(scope, continuation)).invokeOnCompletion(new ModelReleaseOnError(binder));
        // Only Unit comes back to the caller; the job's outcome goes only to the completion
        // handler.
        return Unit.INSTANCE;
    }
}
