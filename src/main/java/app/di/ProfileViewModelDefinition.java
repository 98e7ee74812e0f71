/*
 * Koin view-model factory that null-checks its arguments, resolves ConfigProvider and
 * UrgentMessageRepository from the scope and builds a ProfileViewModel from them.
 */
package app.di;

import app.config.ConfigProvider;
import app.model.async.ProfileViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import com.evnozo.core.repository.UrgentMessageRepository;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ProfileViewModelDefinition extends Lambda implements Function2 {
    public static final ProfileViewModelDefinition INSTANCE = new ProfileViewModelDefinition();

    public ProfileViewModelDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object scope, Object parameters) {
        Scope $this$viewModel = (Scope) scope;
        ParametersHolder it = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // UrgentMessageRepository comes from the CommonRepositoryDefinition single in AppModule.
        // ConfigProvider is looked up the same unqualified way, so a missing registration for that
        // type throws out of invoke and no view model is built.
        return new ProfileViewModel((ConfigProvider) $this$viewModel.get(Reflection.getOrCreateKotlinClass(ConfigProvider.class), null, null), (UrgentMessageRepository) $this$viewModel.get(Reflection.getOrCreateKotlinClass(UrgentMessageRepository.class), null, null));
    }
}
