/*
 * Koin view-model factory that null-checks its two arguments and returns a new LogViewModel
 * wrapping the DomainRepository resolved by type from the calling scope.
 */
package app.di;

import app.model.async.LogViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import com.evnozo.core.repository.DomainRepository;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds a LogViewModel from DomainRepository. AppModule binds DomainRepository to
 * DomainRepositoryDefinition, so this view model shares that instance.
 */
public final class LogViewModelDefinition extends Lambda implements Function2 {
    public static final LogViewModelDefinition INSTANCE = new LogViewModelDefinition();

    public LogViewModelDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object scope, Object parameters) {
        Scope $this$viewModel = (Scope) scope;
        ParametersHolder it = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // Only the repository reaches the view model, and values passed in the ParametersHolder
        // are ignored, so callers cannot vary a LogViewModel through Koin parameters.
        return new LogViewModel((DomainRepository) $this$viewModel.get(Reflection.getOrCreateKotlinClass(DomainRepository.class), null, null));
    }
}
