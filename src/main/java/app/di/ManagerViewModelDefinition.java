/*
 * Koin definition that builds a ManagerViewModel from ManagerRepository and ClientKeyRepository,
 * each looked up by type in the receiver scope. Both lookups happen inside the constructor call,
 * ManagerRepository first. A missing ManagerRepository binding therefore stops the call before
 * ClientKeyRepository is looked up. The ParametersHolder is checked but never forwarded.
 */
package app.di;

import app.model.async.ManagerViewModel;
import com.evnozo.core.repository.ClientKeyRepository;
import com.evnozo.core.repository.ManagerRepository;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * View model factory for ManagerViewModel built from ManagerRepository and ClientKeyRepository,
 * both resolved without qualifiers.
 */
public final class ManagerViewModelDefinition extends Lambda implements Function2 {
    public static final ManagerViewModelDefinition INSTANCE = new ManagerViewModelDefinition();

    public ManagerViewModelDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object $this$viewModel, Object obj) {
        // The casts happen inline, so a receiver that is not a Scope throws ClassCastException
        // before the null check.
        Intrinsics.checkNotNullParameter((Scope) $this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter((ParametersHolder) obj, "it");
        // The arguments follow the constructor order, ManagerRepository and then
        // ClientKeyRepository; a new view model is created each call.
        return new ManagerViewModel((ManagerRepository) ((Scope) $this$viewModel).get(Reflection.getOrCreateKotlinClass(ManagerRepository.class), null, null), (ClientKeyRepository) ((Scope) $this$viewModel).get(Reflection.getOrCreateKotlinClass(ClientKeyRepository.class), null, null));
    }
}
