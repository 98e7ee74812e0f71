/*
 * Koin definition that constructs a RepoHolderA around the FeedbackRepository resolved from the
 * receiver scope. invoke casts its two inputs, null-checks them and then does one lookup with no
 * qualifier and no parameters. A new RepoHolderA is created on every call, and the shared INSTANCE
 * keeps no state.
 */
package app.di;

import app.model.async.RepoHolderA;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import com.evnozo.core.repository.FeedbackRepository;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds a FeedbackViewModel from FeedbackRepository. AppModule binds that to
 * FeedbackRepositoryDefinition, and UploadLoggerModel uses the same single.
 */
public final class RepoHolderADefinition extends Lambda implements Function2 {
    public static final RepoHolderADefinition INSTANCE = new RepoHolderADefinition();

    public RepoHolderADefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object scope, Object parameters) {
        Scope $this$viewModel = (Scope) scope;
        ParametersHolder it = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // The FeedbackRepository lookup is unqualified.
        return new RepoHolderA((FeedbackRepository) $this$viewModel.get(Reflection.getOrCreateKotlinClass(FeedbackRepository.class), null, null));
    }
}
