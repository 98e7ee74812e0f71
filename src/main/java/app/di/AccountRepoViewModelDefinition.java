/*
 * A Koin view model factory: each invoke casts and null-checks the scope and parameters holder,
 * resolves the two repositories from the scope and returns a new AccountRepoViewModel. The lambda
 * keeps no state, so the shared INSTANCE serves every request.
 */
package app.di;

import app.model.async.AccountRepoViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import com.evnozo.core.repository.UserRepository;
import com.evnozo.core.repository.VerificationRepository;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds an AccountRepoViewModel from VerificationRepository and UserRepository. The same pair
 * also feeds AccountViewModel in AccountViewModelDefinition.
 */
public final class AccountRepoViewModelDefinition extends Lambda implements Function2 {
    public static final AccountRepoViewModelDefinition INSTANCE = new AccountRepoViewModelDefinition();

    public AccountRepoViewModelDefinition() {
        // super(2) records the arity Kotlin expects of a Function2: the scope receiver and the
        // parameters holder.
        super(2);
    }

    @Override
    public final Object invoke(Object scope, Object parameters) {
        Scope $this$viewModel = (Scope) scope;
        ParametersHolder it = (ParametersHolder) parameters;
        // Each check throws with the given name if null is passed, before any lookup runs.
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // Each lookup returns whatever the unqualified binding provides; the argument order is
        // VerificationRepository, then UserRepository.
        return new AccountRepoViewModel((VerificationRepository) $this$viewModel.get(Reflection.getOrCreateKotlinClass(VerificationRepository.class), null, null), (UserRepository) $this$viewModel.get(Reflection.getOrCreateKotlinClass(UserRepository.class), null, null));
    }
}
