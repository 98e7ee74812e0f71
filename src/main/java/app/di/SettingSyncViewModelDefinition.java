/*
 * Koin factory lambda that builds a SettingSyncViewModel from three dependencies looked up in the
 * calling scope: SettingsStore, FeedbackRepository and UserRepository.
 */
package app.di;

import app.model.async.SettingSyncViewModel;
import app.settings.SettingsStore;
import com.evnozo.core.repository.FeedbackRepository;
import com.evnozo.core.repository.UserRepository;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class SettingSyncViewModelDefinition extends Lambda implements Function2 {
   public static final SettingSyncViewModelDefinition INSTANCE = new SettingSyncViewModelDefinition();

   public SettingSyncViewModelDefinition() {
      super(2);
   }

   @Override
   public final Object invoke(Object receiver, Object parameters) {
      Scope $this$viewModel = (Scope)receiver;
      ParametersHolder it = (ParametersHolder)parameters;
      Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
      Intrinsics.checkNotNullParameter(it, "it");
      // The arguments are resolved left to right, each without a qualifier. SettingsStore is the
      // singleton from AppModuleDefinition, so every instance shares it. If either repository has
      // no entry, the lookup fails before the view model is constructed.
      return new SettingSyncViewModel((SettingsStore)$this$viewModel.get(Reflection.getOrCreateKotlinClass(SettingsStore.class), null, null), (FeedbackRepository)$this$viewModel.get(Reflection.getOrCreateKotlinClass(FeedbackRepository.class), null, null), (UserRepository)$this$viewModel.get(Reflection.getOrCreateKotlinClass(UserRepository.class), null, null));
   }
}
