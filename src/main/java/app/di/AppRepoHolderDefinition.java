/*
 * Koin view model body: invoke null-checks its two arguments, resolves three unqualified bindings
 * from the scope and passes them to a new AppRepoHolder. The casts up front give typed locals for
 * the checks and lookups.
 */
package app.di;

import app.config.ConfigProvider;
import app.model.async.AppRepoHolder;
import com.evnozo.core.repository.AccountRepository;
import com.evnozo.core.repository.UserRepository;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds an AppRepoHolder from a ConfigProvider, an AccountRepository and a UserRepository, in
 * constructor order. CoreModuleDefinition registers it under AppRepoHolder.
 */
public final class AppRepoHolderDefinition extends Lambda implements Function2 {
   public static final AppRepoHolderDefinition INSTANCE = new AppRepoHolderDefinition();

   public AppRepoHolderDefinition() {
      // Arity 2, matching Function2.
      super(2);
   }

   @Override
   public final Object invoke(Object receiver, Object parameters) {
      Scope $this$viewModel = (Scope)receiver;
      ParametersHolder it = (ParametersHolder)parameters;
      // Both arguments must be non-null. Otherwise these checks throw.
      Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
      Intrinsics.checkNotNullParameter(it, "it");
      // Lookups run left to right, so the first missing binding throws and no holder is built.
      return new AppRepoHolder((ConfigProvider)$this$viewModel.get(Reflection.getOrCreateKotlinClass(ConfigProvider.class), null, null), (AccountRepository)$this$viewModel.get(Reflection.getOrCreateKotlinClass(AccountRepository.class), null, null), (UserRepository)$this$viewModel.get(Reflection.getOrCreateKotlinClass(UserRepository.class), null, null));
   }
}
