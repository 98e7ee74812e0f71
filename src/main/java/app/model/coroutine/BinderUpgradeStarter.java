package app.model.coroutine;

import com.evnozo.core.app.model.base.ModelBinder;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import viewmodel.BaseViewModel;

/**
 * Per-binder starter. It runs runBinderAlt in the SubscriptionContext scope and makes
 * sure the binder is detached however that job ends.
 */
public final class BinderUpgradeStarter extends Lambda implements Function1 {
    public final CreateOrderLambda $callback;
    public final BaseViewModel $scope;

    public BinderUpgradeStarter(SubscriptionContext subscriptionContext, CreateOrderLambda continuation) {
        super(1);
        this.$scope = subscriptionContext;
        this.$callback = continuation;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a ModelBinder; anything else throws ClassCastException before any
        // work is launched.
        ModelBinder binder = (ModelBinder) obj;
        // Launch the work for this binder and detach it once the job completes.
        this.$scope.launch(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> BinderRunCoroutineAltKt.runBinderAlt(scope, this.$scope, binder, true, (jobScope, jobBinder, jobContinuation) -> this.$callback.invoke((ModelBinder) jobBinder, jobContinuation), continuation)).invokeOnCompletion(new ModelEndOnError(binder));
        return Unit.INSTANCE;
    }
}
