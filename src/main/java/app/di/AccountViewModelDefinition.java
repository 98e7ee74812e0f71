package app.di;

import app.model.async.AccountRepoViewModel;
import bg.Function2;
import cg.Intrinsics;
import cg.Lambda;
import cg.Reflection;
import com.evnozo.core.repository.UserRepository;
import com.evnozo.core.repository.VerificationRepository;
import ho.ParametersHolder;
import ko.Scope;

/**
 * Builds an AccountRepoViewModel from VerificationRepository and UserRepository. The same pair
 * also feeds AccountViewModel in LoginViewModelDefinition.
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
        // Each lookup returns whatever the unqualified binding provides; the argument order is
        // VerificationRepository, then UserRepository.
        return new AccountRepoViewModel((VerificationRepository) $this$viewModel.a(null, Reflection.getOrCreateKotlinClass(VerificationRepository.class), null), (UserRepository) $this$viewModel.a(null, Reflection.getOrCreateKotlinClass(UserRepository.class), null));
    }
}
