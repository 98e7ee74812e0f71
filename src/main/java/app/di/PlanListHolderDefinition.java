/*
 * Koin definition that builds a PlanListHolder around the OrderRepository found in the receiver
 * scope. invoke casts and null-checks its two inputs, does one lookup with a null qualifier and
 * null parameters, and returns a new holder. The ParametersHolder is not read, and
 * RepoContextDefinition performs the same lookup.
 */
package app.di;

import app.model.coroutine.PlanListHolder;
import com.evnozo.core.repository.OrderRepository;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * View model factory that builds a PlanListHolder from the unnamed OrderRepository binding in the
 * resolving scope.
 */
public final class PlanListHolderDefinition extends Lambda implements Function2 {
    public static final PlanListHolderDefinition INSTANCE = new PlanListHolderDefinition();

    public PlanListHolderDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object $this$viewModel, Object obj) {
        Intrinsics.checkNotNullParameter((Scope) $this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter((ParametersHolder) obj, "it");
        // OrderRepository is also injected into RepoContext and RepoSession, so all of these
        // holders see the same repository instance.
        return new PlanListHolder((OrderRepository) ((Scope) $this$viewModel).get(Reflection.getOrCreateKotlinClass(OrderRepository.class), null, null));
    }
}
