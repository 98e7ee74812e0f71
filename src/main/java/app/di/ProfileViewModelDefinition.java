package app.di;

import app.config.ConfigProvider;
import app.model.async.ProfileViewModel;
import bg.Function2;
import cg.Intrinsics;
import cg.Lambda;
import cg.Reflection;
import com.evnozo.core.repository.UrgentMessageRepository;
import ho.ParametersHolder;
import ko.Scope;

/**
 * Builds a ProfileViewModel from ConfigProvider and UrgentMessageRepository. In AppModule,
 * UrgentMessageRepository is bound to CommonRepositoryImpl, so this view model receives that
 * implementation.
 */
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
        // Both lookups are unqualified; the argument order must match the constructor.
        return new ProfileViewModel((ConfigProvider) $this$viewModel.a(null, Reflection.getOrCreateKotlinClass(ConfigProvider.class), null), (UrgentMessageRepository) $this$viewModel.a(null, Reflection.getOrCreateKotlinClass(UrgentMessageRepository.class), null));
    }
}
