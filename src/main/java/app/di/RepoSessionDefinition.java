/*
 * Supplies a RepoSession for a view model registration: each invoke resolves OrderRepository from
 * the given scope and wraps it in a new RepoSession.
 */
package app.di;

import app.model.coroutine.RepoSession;
import com.evnozo.core.repository.OrderRepository;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * View model factory that builds a RepoSession from the unnamed OrderRepository binding in the
 * resolving scope.
 */
public final class RepoSessionDefinition extends Lambda implements Function2 {
    /**
     * No fields, so this single instance can be shared by all registrations.
     */
    public static final RepoSessionDefinition INSTANCE = new RepoSessionDefinition();

    public RepoSessionDefinition() {
        // Arity 2: the scope receiver and the parameter holder.
        super(2);
    }

    @Override
    public final Object invoke(Object $this$viewModel, Object obj) {
        // The cast comes before the null check, so a wrong receiver type fails with
        // ClassCastException first.
        Intrinsics.checkNotNullParameter((Scope) $this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter((ParametersHolder) obj, "it");
        // RepoSession gets the OrderRepository instance from the scope, the same one other
        // order-based holders receive.
        return new RepoSession((OrderRepository) ((Scope) $this$viewModel).get(Reflection.getOrCreateKotlinClass(OrderRepository.class), null, null));
    }
}
