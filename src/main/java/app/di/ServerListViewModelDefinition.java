package app.di;

import app.model.async.FeedbackViewModel;
import bg.Function2;
import cg.Intrinsics;
import cg.Lambda;
import cg.Reflection;
import com.evnozo.core.repository.FeedbackRepository;
import ho.ParametersHolder;
import ko.Scope;

/**
 * Builds a FeedbackViewModel from FeedbackRepository. AppModule binds that to
 * FeedbackRepositoryDefinition, and UploadLoggerModel uses the same single.
 */
public final class ServerListViewModelDefinition extends Lambda implements Function2 {
    public static final ServerListViewModelDefinition INSTANCE = new ServerListViewModelDefinition();

    public ServerListViewModelDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object scope, Object parameters) {
        Scope $this$viewModel = (Scope) scope;
        ParametersHolder it = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // The FeedbackRepository lookup is unqualified.
        return new FeedbackViewModel((FeedbackRepository) $this$viewModel.a(null, Reflection.getOrCreateKotlinClass(FeedbackRepository.class), null));
    }
}
