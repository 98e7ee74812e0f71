/*
 * Koin definition that builds a RepoContext from the OrderRepository bound without a qualifier in
 * the receiver scope. The receiver and parameters are cast inline and null-checked before the
 * lookup. The ParametersHolder is otherwise ignored, and nothing is forwarded to the repository's
 * own definition.
 */
package app.di;

import app.model.coroutine.RepoContext;
import com.evnozo.core.repository.OrderRepository;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Koin factory for a view model: resolves one OrderRepository from the calling scope and wraps it
 * in a new RepoContext each time the definition runs.
 */
public final class RepoContextDefinition extends Lambda implements Function2 {
    public static final RepoContextDefinition INSTANCE = new RepoContextDefinition();

    public RepoContextDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object $this$viewModel, Object obj) {
        Intrinsics.checkNotNullParameter((Scope) $this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter((ParametersHolder) obj, "it");
        // The null qualifier means the unnamed OrderRepository binding is required; if none is
        // registered, resolution fails here.
        return new RepoContext((OrderRepository) ((Scope) $this$viewModel).get(Reflection.getOrCreateKotlinClass(OrderRepository.class), null, null));
    }
}
