package app.di;

import app.model.coroutine.PlanContext;
import bg.Function2;
import cg.Intrinsics;
import cg.Lambda;
import cg.Reflection;
import com.evnozo.core.repository.OrderRepository;
import com.evnozo.core.repository.UserRepository;
import ho.ParametersHolder;
import ko.Scope;

/**
 * Builds a PlanContext view model from OrderRepository and UserRepository, both resolved without
 * qualifiers.
 */
public final class BillingViewModelDefinition extends Lambda implements Function2 {
    public static final BillingViewModelDefinition INSTANCE = new BillingViewModelDefinition();

    public BillingViewModelDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object scope, Object parameters) {
        Scope $this$viewModel = (Scope) scope;
        ParametersHolder it = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // The argument order is OrderRepository, then UserRepository.
        return new PlanContext((OrderRepository) $this$viewModel.a(null, Reflection.getOrCreateKotlinClass(OrderRepository.class), null), (UserRepository) $this$viewModel.a(null, Reflection.getOrCreateKotlinClass(UserRepository.class), null));
    }
}
