/*
 * Koin view-model factory. Each invoke null-checks the Scope and ParametersHolder, resolves the
 * two repositories from that scope and returns a new AccountViewModel.
 */
package app.di;

import app.model.async.AccountViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import com.evnozo.core.repository.UserRepository;
import com.evnozo.core.repository.VerificationRepository;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds an AccountViewModel from the same VerificationRepository and UserRepository pair used by
 * AccountRepoViewModelDefinition, so both view models share those singles.
 */
public final class AccountViewModelDefinition extends Lambda implements Function2 {
    public static final AccountViewModelDefinition INSTANCE = new AccountViewModelDefinition();

    public AccountViewModelDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object scope, Object parameters) {
        Scope $this$viewModel = (Scope) scope;
        ParametersHolder it = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // Java evaluates these arguments left to right, so VerificationRepository is resolved
        // before UserRepository. AppModule declares both as singles, so the first view model to
        // ask creates them and later ones get the cached instances.
        return new AccountViewModel((VerificationRepository) $this$viewModel.get(Reflection.getOrCreateKotlinClass(VerificationRepository.class), null, null), (UserRepository) $this$viewModel.get(Reflection.getOrCreateKotlinClass(UserRepository.class), null, null));
    }
}
