/*
 * Koin view-model factory returning a fresh LoginViewModel around the VerificationRepository found
 * in the calling scope, after null-checking both arguments.
 */
package app.di;

import app.model.async.LoginViewModel;
import com.evnozo.core.repository.VerificationRepository;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class LoginViewModelDefinition extends Lambda implements Function2 {
   public static final LoginViewModelDefinition INSTANCE = new LoginViewModelDefinition();

   public LoginViewModelDefinition() {
      super(2);
   }

   @Override
   public final Object invoke(Object receiver, Object parameters) {
      Scope $this$viewModel = (Scope)receiver;
      ParametersHolder it = (ParametersHolder)parameters;
      Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
      Intrinsics.checkNotNullParameter(it, "it");
      // VerificationRepository is a single in AppModule, so LoginViewModel and AccountViewModel
      // receive the same instance, and state held there is visible to both.
      return new LoginViewModel((VerificationRepository)$this$viewModel.get(Reflection.getOrCreateKotlinClass(VerificationRepository.class), null, null));
   }
}
