/*
 * Koin view-model factory that creates a ServerViewModel around the ManagerRepository resolved
 * from the calling scope, once both arguments pass the null check.
 */
package app.di;

import app.model.async.ServerViewModel;
import com.evnozo.core.repository.ManagerRepository;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ServerViewModelDefinition extends Lambda implements Function2 {
   public static final ServerViewModelDefinition INSTANCE = new ServerViewModelDefinition();

   public ServerViewModelDefinition() {
      super(2);
   }

   @Override
   public final Object invoke(Object receiver, Object parameters) {
      Scope $this$viewModel = (Scope)receiver;
      ParametersHolder it = (ParametersHolder)parameters;
      Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
      Intrinsics.checkNotNullParameter(it, "it");
      // ManagerRepository is the ManagerRepositoryDefinition single from AppModule, so every
      // ServerViewModel built here shares it. The ParametersHolder is checked but never read.
      return new ServerViewModel((ManagerRepository)$this$viewModel.get(Reflection.getOrCreateKotlinClass(ManagerRepository.class), null, null));
   }
}
