/*
 * Supplies a RepoViewModel: invoke is called with the Koin scope and the creation parameters,
 * looks up ChannelRepository by type in that scope and passes it to a new RepoViewModel.
 */
package app.di;

import app.model.async.RepoViewModel;
import com.evnozo.core.repository.ChannelRepository;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds a RepoViewModel from a ChannelRepository. CoreModuleDefinition registers it under
 * RepoViewModel.
 */
public final class RepoViewModelDefinition extends Lambda implements Function2 {
   /**
    * Holds nothing, so the one instance is reused.
    */
   public static final RepoViewModelDefinition INSTANCE = new RepoViewModelDefinition();

   public RepoViewModelDefinition() {
      // Declares arity 2 for the scope and parameters pair.
      super(2);
   }

   @Override
   public final Object invoke(Object receiver, Object parameters) {
      Scope $this$viewModel = (Scope)receiver;
      ParametersHolder it = (ParametersHolder)parameters;
      // Both arguments must be non-null. Otherwise these checks throw before any lookup runs.
      Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
      Intrinsics.checkNotNullParameter(it, "it");
      // A null qualifier selects the unqualified binding, and each call builds a new view model
      // around it.
      return new RepoViewModel((ChannelRepository)$this$viewModel.get(Reflection.getOrCreateKotlinClass(ChannelRepository.class), null, null));
   }
}
