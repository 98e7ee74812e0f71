/*
 * Koin factory lambda that builds a DeviceViewModel from the LoginRepository found in the calling
 * scope. CoreModuleDefinition registers it as a Factory, so it runs on every request.
 */
package app.di;

import app.model.async.DeviceViewModel;
import com.evnozo.core.repository.LoginRepository;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class DeviceViewModelDefinition extends Lambda implements Function2 {
   public static final DeviceViewModelDefinition INSTANCE = new DeviceViewModelDefinition();

   public DeviceViewModelDefinition() {
      super(2);
   }

   @Override
   public final Object invoke(Object receiver, Object parameters) {
      Scope $this$viewModel = (Scope)receiver;
      ParametersHolder it = (ParametersHolder)parameters;
      Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
      Intrinsics.checkNotNullParameter(it, "it");
      // The parameters holder is checked but not read. The repository is looked up with no
      // qualifier, so only an unqualified LoginRepository entry satisfies it.
      return new DeviceViewModel((LoginRepository)$this$viewModel.get(Reflection.getOrCreateKotlinClass(LoginRepository.class), null, null));
   }
}
