package app.di;

import app.model.async.AuthCodeModel;
import bg.Function2;
import cg.Intrinsics;
import cg.Lambda;
import cg.Reflection;
import com.evnozo.core.repository.VerificationRepository;
import ho.ParametersHolder;
import ko.Scope;

/**
 * Builds an AuthCodeModel from the VerificationRepository. AppModule binds that to
 * AuthRepositoryDefinition, so this resolves to AuthCodeRepositoryImpl.
 */
public final class ServerViewModelDefinition extends Lambda implements Function2 {
    public static final ServerViewModelDefinition INSTANCE = new ServerViewModelDefinition();

    public ServerViewModelDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object scope, Object parameters) {
        Scope $this$viewModel = (Scope) scope;
        ParametersHolder it = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // The lookup is unqualified; a qualified binding would not match it.
        return new AuthCodeModel((VerificationRepository) $this$viewModel.a(null, Reflection.getOrCreateKotlinClass(VerificationRepository.class), null));
    }
}
