/*
 * Koin view model body for AppLoginViewModel: invoke null-checks the scope and parameters holder,
 * then resolves three unqualified bindings and passes them to the constructor. No state is held,
 * so one INSTANCE serves every request, and each invocation yields a new model.
 */
package app.di;

import app.config.ConfigProvider;
import app.model.async.AppLoginViewModel;
import com.evnozo.core.repository.AccountRepository;
import com.evnozo.core.repository.LoginRepository;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * View model factory for AppLoginViewModel, which needs ConfigProvider, AccountRepository and
 * LoginRepository from the resolving scope.
 */
public final class AppLoginViewModelDefinition extends Lambda implements Function2 {
    public static final AppLoginViewModelDefinition INSTANCE = new AppLoginViewModelDefinition();

    public AppLoginViewModelDefinition() {
        // Arity 2 matches the Function2 that is called with scope and parameters.
        super(2);
    }

    @Override
    public final Object invoke(Object $this$viewModel, Object obj) {
        // The casts are evaluated as the checks' arguments, so a wrong argument type throws
        // ClassCastException before any binding is resolved.
        Intrinsics.checkNotNullParameter((Scope) $this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter((ParametersHolder) obj, "it");
        // Lookups run left to right in constructor order. LoginRepository's own single also
        // resolves UserRepository, so every one of these bindings must exist.
        return new AppLoginViewModel((ConfigProvider) ((Scope) $this$viewModel).get(Reflection.getOrCreateKotlinClass(ConfigProvider.class), null, null), (AccountRepository) ((Scope) $this$viewModel).get(Reflection.getOrCreateKotlinClass(AccountRepository.class), null, null), (LoginRepository) ((Scope) $this$viewModel).get(Reflection.getOrCreateKotlinClass(LoginRepository.class), null, null));
    }
}
