/*
 * Supplies an UploadLoggerModel: each invoke resolves SettingsStore and then FeedbackRepository
 * from the given scope and constructs a new model from them. Because arguments are evaluated left
 * to right, a missing SettingsStore is reported before FeedbackRepository is tried.
 */
package app.di;

import app.model.async.UploadLoggerModel;
import app.settings.SettingsStore;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import com.evnozo.core.repository.FeedbackRepository;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds an UploadLoggerModel for a view model definition. Both dependencies come from the scope
 * without qualifiers, so SettingsStore and FeedbackRepository must each have an unqualified
 * binding visible from that scope.
 */
public final class UploadLoggerModelDefinition extends Lambda implements Function2 {
    /**
     * Stateless, so one shared instance serves all registrations.
     */
    public static final UploadLoggerModelDefinition INSTANCE = new UploadLoggerModelDefinition();

    public UploadLoggerModelDefinition() {
        // Arity 2 matches invoke's scope and parameter arguments.
        super(2);
    }

    @Override
    public final Object invoke(Object scope, Object parameters) {
        // A receiver that is not a Scope fails this cast with ClassCastException before the null
        // check.
        Scope $this$viewModel = (Scope) scope;
        ParametersHolder it = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        // Neither lookup receives these parameters; both pass null for qualifier and parameters.
        Intrinsics.checkNotNullParameter(it, "it");
        // The constructor argument order is SettingsStore first, then FeedbackRepository; keep it
        // matching the constructor.
        return new UploadLoggerModel((SettingsStore) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SettingsStore.class), null, null), (FeedbackRepository) $this$viewModel.get(Reflection.getOrCreateKotlinClass(FeedbackRepository.class), null, null));
    }
}
