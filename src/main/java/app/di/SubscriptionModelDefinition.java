/*
 * Supplies a SubscriptionModel: invoke resolves SettingsStore and then ChannelRepository by type
 * from the scope it receives and passes them, in that order, to a new SubscriptionModel.
 */
package app.di;

import app.model.async.SubscriptionModel;
import app.settings.SettingsStore;
import com.evnozo.core.repository.ChannelRepository;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds a SubscriptionModel from a SettingsStore and a ChannelRepository, both looked up in the
 * receiver scope. It is registered in CoreModuleDefinition under SubscriptionModel.
 */
public final class SubscriptionModelDefinition extends Lambda implements Function2 {
   /**
    * Holds no state, so this one instance is reused.
    */
   public static final SubscriptionModelDefinition INSTANCE = new SubscriptionModelDefinition();

   public SubscriptionModelDefinition() {
      // Arity 2 for the scope and parameters.
      super(2);
   }

   @Override
   public final Object invoke(Object receiver, Object parameters) {
      // Koin passes the scope as the receiver and the parameters as the second argument. Both
      // casts fail fast if that calling convention changes.
      Scope $this$viewModel = (Scope)receiver;
      ParametersHolder it = (ParametersHolder)parameters;
      Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
      Intrinsics.checkNotNullParameter(it, "it");
      // Arguments are evaluated left to right, so a missing SettingsStore fails before
      // ChannelRepository is looked up; both lookups use a null qualifier and null parameters.
      return new SubscriptionModel((SettingsStore)$this$viewModel.get(Reflection.getOrCreateKotlinClass(SettingsStore.class), null, null), (ChannelRepository)$this$viewModel.get(Reflection.getOrCreateKotlinClass(ChannelRepository.class), null, null));
   }
}
