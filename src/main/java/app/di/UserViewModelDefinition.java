/*
 * Supplies a UserViewModel: each invoke resolves SettingsStore, ConfigProvider and UserRepository
 * by type from the given scope, left to right, and passes them to a new UserViewModel.
 */
package app.di;

import app.config.ConfigProvider;
import app.model.async.UserViewModel;
import app.settings.SettingsStore;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import com.evnozo.core.repository.UserRepository;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds a UserViewModel from SettingsStore, ConfigProvider and UserRepository, each looked up
 * without a qualifier. A missing binding surfaces only when the view model is first requested.
 */
public final class UserViewModelDefinition extends Lambda implements Function2 {
    /**
     * Stateless, so the one instance is shared.
     */
    public static final UserViewModelDefinition INSTANCE = new UserViewModelDefinition();

    public UserViewModelDefinition() {
        // Arity 2 for the scope and parameters that invoke receives.
        super(2);
    }

    @Override
    public final Object invoke(Object scope, Object parameters) {
        // A receiver that is not a Scope fails here with ClassCastException.
        Scope $this$viewModel = (Scope) scope;
        ParametersHolder it = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        // The parameter holder goes no further, because every lookup passes null for qualifier and
        // parameters. The first missing binding in argument order stops the lookups after it.
        Intrinsics.checkNotNullParameter(it, "it");
        // The argument order must match the constructor: SettingsStore, ConfigProvider,
        // UserRepository.
        return new UserViewModel((SettingsStore) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SettingsStore.class), null, null), (ConfigProvider) $this$viewModel.get(Reflection.getOrCreateKotlinClass(ConfigProvider.class), null, null), (UserRepository) $this$viewModel.get(Reflection.getOrCreateKotlinClass(UserRepository.class), null, null));
    }
}
