/*
 * Koin view model body: invoke null-checks the scope and parameters holder and returns a new
 * AuthCodeModel over the scope's VerificationRepository, one model per request.
 */
package app.di;

import app.model.async.AuthCodeModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import com.evnozo.core.repository.VerificationRepository;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds an AuthCodeModel from the VerificationRepository. AppModule binds that to
 * AuthCodeRepositoryDefinition, so this resolves to AuthCodeRepositoryImpl.
 */
public final class AuthCodeModelDefinition extends Lambda implements Function2 {
    public static final AuthCodeModelDefinition INSTANCE = new AuthCodeModelDefinition();

    public AuthCodeModelDefinition() {
        // Arity 2: scope and parameters.
        super(2);
    }

    @Override
    public final Object invoke(Object scope, Object parameters) {
        Scope $this$viewModel = (Scope) scope;
        ParametersHolder it = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        // The holder is only checked; nothing from it reaches AuthCodeModel, and the null third
        // argument forwards no parameters to the repository's definition.
        Intrinsics.checkNotNullParameter(it, "it");
        // The lookup is unqualified; a qualified binding would not match it.
        return new AuthCodeModel((VerificationRepository) $this$viewModel.get(Reflection.getOrCreateKotlinClass(VerificationRepository.class), null, null));
    }
}
