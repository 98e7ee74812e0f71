package app.di;

import app.settings.SettingsStore;
import app.model.async.SettingRepoViewModel;
import bg.Function2;
import cg.Intrinsics;
import cg.Lambda;
import cg.Reflection;
import com.evnozo.core.repository.ChannelRepository;
import ho.ParametersHolder;
import ko.Scope;

/**
 * Builds a SettingRepoViewModel. The dependencies are resolved in the order ChannelRepository,
 * then SettingsStore, but passed to the constructor in the opposite order.
 */
public final class DashboardViewModelDefinition extends Lambda implements Function2 {
    public static final DashboardViewModelDefinition INSTANCE = new DashboardViewModelDefinition();

    public DashboardViewModelDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object scope, Object parameters) {
        Scope $this$viewModel = (Scope) scope;
        ParametersHolder it = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // The companion reference is not used to build the view model.
        SettingRepoViewModel.Companion companion = SettingRepoViewModel.INSTANCE;
        ChannelRepository channelRepository = (ChannelRepository) $this$viewModel.a(null, Reflection.getOrCreateKotlinClass(ChannelRepository.class), null);
        SettingsStore settingsStore = (SettingsStore) $this$viewModel.a(null, Reflection.getOrCreateKotlinClass(SettingsStore.class), null);
        // The constructor takes SettingsStore first and ChannelRepository second; keep this order
        // if the lookups are reordered.
        return new SettingRepoViewModel(settingsStore, channelRepository);
    }
}
