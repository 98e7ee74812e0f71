/*
 * Koin definition that creates a PlanJsonContext from OrderRepository, UserRepository and
 * DeviceInfoProvider, each fetched from the receiver scope by type with no parameters. It makes
 * the same two repository lookups as PlanContextDefinition plus a DeviceInfoProvider lookup. That
 * provider is whatever the scope binds, such as the one DeviceInfoProviderDefinition builds.
 */
package app.di;

import app.model.coroutine.PlanJsonContext;
import com.evnozo.core.repository.OrderRepository;
import com.evnozo.core.repository.UserRepository;
import moshi.DeviceInfoProvider;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * View model factory for PlanJsonContext, which combines the order and user repositories with the
 * device info provider.
 */
public final class PlanJsonContextDefinition extends Lambda implements Function2 {
    public static final PlanJsonContextDefinition INSTANCE = new PlanJsonContextDefinition();

    public PlanJsonContextDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object $this$viewModel, Object obj) {
        // The receiver is cast inline at each use, so a non-Scope argument throws
        // ClassCastException before the null check.
        Intrinsics.checkNotNullParameter((Scope) $this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter((ParametersHolder) obj, "it");
        // The three lookups must keep the constructor order: OrderRepository, UserRepository,
        // DeviceInfoProvider, all unqualified. Any missing binding fails here.
        return new PlanJsonContext((OrderRepository) ((Scope) $this$viewModel).get(Reflection.getOrCreateKotlinClass(OrderRepository.class), null, null), (UserRepository) ((Scope) $this$viewModel).get(Reflection.getOrCreateKotlinClass(UserRepository.class), null, null), (DeviceInfoProvider) ((Scope) $this$viewModel).get(Reflection.getOrCreateKotlinClass(DeviceInfoProvider.class), null, null));
    }
}
