/*
 * Supplies a SettingRepoViewModel to Koin: invoke resolves a ChannelRepository and a SettingsStore
 * from the scope it receives and passes them to the view model's constructor. Both lookups go by
 * type only, with null qualifier and parameters.
 */
package app.di;

import app.settings.SettingsStore;
import app.model.async.SettingRepoViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import com.evnozo.core.repository.ChannelRepository;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds a SettingRepoViewModel. The dependencies are resolved in the order ChannelRepository,
 * then SettingsStore, but passed to the constructor in the opposite order.
 */
public final class SettingRepoViewModelDefinition extends Lambda implements Function2 {
    /**
     * Stateless, so one instance serves every use.
     */
    public static final SettingRepoViewModelDefinition INSTANCE = new SettingRepoViewModelDefinition();

    public SettingRepoViewModelDefinition() {
        // Arity 2 for the scope and parameter arguments.
        super(2);
    }

    @Override
    public final Object invoke(Object scope, Object parameters) {
        // A receiver that is not a Scope fails this cast with ClassCastException.
        Scope $this$viewModel = (Scope) scope;
        ParametersHolder it = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // The companion reference is not used to build the view model.
        SettingRepoViewModel.Companion companion = SettingRepoViewModel.INSTANCE;
        // If this lookup throws, the SettingsStore lookup below never runs, so a missing
        // ChannelRepository is the error reported even when both bindings are missing.
        ChannelRepository channelRepository = (ChannelRepository) $this$viewModel.get(Reflection.getOrCreateKotlinClass(ChannelRepository.class), null, null);
        SettingsStore settingsStore = (SettingsStore) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SettingsStore.class), null, null);
        // The constructor takes SettingsStore first and ChannelRepository second; keep this order
        // if the lookups are reordered.
        return new SettingRepoViewModel(settingsStore, channelRepository);
    }
}
