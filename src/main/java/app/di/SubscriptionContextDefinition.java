/*
 * Supplies a SubscriptionContext: each invoke resolves OrderRepository and then UserRepository
 * from the scope it is given and passes both to a new SubscriptionContext.
 */
package app.di;

import app.model.coroutine.SubscriptionContext;
import com.evnozo.core.repository.OrderRepository;
import com.evnozo.core.repository.UserRepository;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * View model factory for SubscriptionContext, which needs both the order and user repositories
 * from the resolving scope.
 */
public final class SubscriptionContextDefinition extends Lambda implements Function2 {
    /**
     * Stateless, so one shared instance.
     */
    public static final SubscriptionContextDefinition INSTANCE = new SubscriptionContextDefinition();

    public SubscriptionContextDefinition() {
        // Arity 2: the scope and the parameter holder.
        super(2);
    }

    /**
     * Java evaluates the arguments left to right, so a missing OrderRepository throws before
     * UserRepository is looked up. Neither lookup receives the parameter holder, since both pass
     * null parameters.
     */
    @Override
    public final Object invoke(Object $this$viewModel, Object obj) {
        Intrinsics.checkNotNullParameter((Scope) $this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter((ParametersHolder) obj, "it");
        // Argument order must match the constructor: OrderRepository first, then UserRepository.
        // Both are resolved without qualifiers.
        return new SubscriptionContext((OrderRepository) ((Scope) $this$viewModel).get(Reflection.getOrCreateKotlinClass(OrderRepository.class), null, null), (UserRepository) ((Scope) $this$viewModel).get(Reflection.getOrCreateKotlinClass(UserRepository.class), null, null));
    }
}
