package app.di;

import app.model.async.UploadLoggerModel;
import app.settings.SettingsStore;
import bg.Function2;
import cg.Intrinsics;
import cg.Lambda;
import cg.Reflection;
import com.evnozo.core.repository.FeedbackRepository;
import ho.ParametersHolder;
import ko.Scope;

/**
 * Builds an UploadLoggerModel for a view model definition. Both dependencies come from the scope
 * without qualifiers, so SettingsStore and FeedbackRepository must each have an unqualified
 * binding visible from that scope.
 */
public final class SessionViewModelDefinition extends Lambda implements Function2 {
    public static final SessionViewModelDefinition INSTANCE = new SessionViewModelDefinition();

    public SessionViewModelDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object scope, Object parameters) {
        Scope $this$viewModel = (Scope) scope;
        ParametersHolder it = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // The constructor argument order is SettingsStore first, then FeedbackRepository; keep it
        // matching the constructor.
        return new UploadLoggerModel((SettingsStore) $this$viewModel.a(null, Reflection.getOrCreateKotlinClass(SettingsStore.class), null), (FeedbackRepository) $this$viewModel.a(null, Reflection.getOrCreateKotlinClass(FeedbackRepository.class), null));
    }
}
