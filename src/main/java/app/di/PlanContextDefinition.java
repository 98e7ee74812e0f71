/*
 * Koin definition that builds a PlanContext from two repositories looked up by type in the
 * receiver scope. invoke casts its inputs to Scope and ParametersHolder and null-checks them, then
 * resolves both repositories as the constructor arguments are evaluated. A missing OrderRepository
 * binding therefore fails before UserRepository is looked up. Nothing is kept between calls.
 */
package app.di;

import app.model.coroutine.PlanContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import com.evnozo.core.repository.OrderRepository;
import com.evnozo.core.repository.UserRepository;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds a PlanContext view model from OrderRepository and UserRepository, both resolved without
 * qualifiers.
 */
public final class PlanContextDefinition extends Lambda implements Function2 {
    public static final PlanContextDefinition INSTANCE = new PlanContextDefinition();

    public PlanContextDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object scope, Object parameters) {
        Scope $this$viewModel = (Scope) scope;
        ParametersHolder it = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // The argument order is OrderRepository, then UserRepository.
        return new PlanContext((OrderRepository) $this$viewModel.get(Reflection.getOrCreateKotlinClass(OrderRepository.class), null, null), (UserRepository) $this$viewModel.get(Reflection.getOrCreateKotlinClass(UserRepository.class), null, null));
    }
}
