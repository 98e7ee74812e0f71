/*
 * Koin definition that builds a new ConnectionRepoHolder each time it is invoked. Both
 * repositories are pulled from the receiver scope by type, with no qualifier and no parameters.
 * The ParametersHolder is only null-checked and never read, and the shared INSTANCE keeps no state
 * between calls.
 */
package app.di;

import app.model.async.ConnectionRepoHolder;
import com.evnozo.core.repository.ConnectionGuardRepository;
import com.evnozo.core.repository.DeviceRepository;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds a ConnectionRepoHolder from a DeviceRepository and a ConnectionGuardRepository. The
 * constructor takes them in that order.
 */
public final class ConnectionRepoHolderDefinition extends Lambda implements Function2 {
   public static final ConnectionRepoHolderDefinition INSTANCE = new ConnectionRepoHolderDefinition();

   public ConnectionRepoHolderDefinition() {
      super(2);
   }

   @Override
   public final Object invoke(Object receiver, Object parameters) {
      Scope $this$viewModel = (Scope)receiver;
      ParametersHolder it = (ParametersHolder)parameters;
      // Both arguments must be non-null. Otherwise these checks throw before any lookup runs.
      Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
      Intrinsics.checkNotNullParameter(it, "it");
      // Arguments are evaluated left to right, so DeviceRepository is resolved before
      // ConnectionGuardRepository. A missing binding for the first one stops construction before
      // the second lookup is tried.
      return new ConnectionRepoHolder((DeviceRepository)$this$viewModel.get(Reflection.getOrCreateKotlinClass(DeviceRepository.class), null, null), (ConnectionGuardRepository)$this$viewModel.get(Reflection.getOrCreateKotlinClass(ConnectionGuardRepository.class), null, null));
   }
}
