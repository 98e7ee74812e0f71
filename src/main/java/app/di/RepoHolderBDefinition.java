/*
 * Supplies a RepoHolderB to Koin: invoke receives the resolving scope and the creation parameters,
 * looks up FeedbackRepository by type in that scope and hands it to the RepoHolderB constructor.
 */
package app.di;

import app.model.async.RepoHolderB;
import com.evnozo.core.repository.FeedbackRepository;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * View model factory that builds a RepoHolderB from the unnamed FeedbackRepository binding; each
 * call gives a fresh holder.
 */
public final class RepoHolderBDefinition extends Lambda implements Function2 {
    /**
     * The function holds no state, so one shared instance serves every registration.
     */
    public static final RepoHolderBDefinition INSTANCE = new RepoHolderBDefinition();

    public RepoHolderBDefinition() {
        // Arity 2 matches invoke's two arguments, the scope and the parameters.
        super(2);
    }

    @Override
    public final Object invoke(Object $this$viewModel, Object obj) {
        // The cast runs before the null check, so a receiver that is not a Scope fails with
        // ClassCastException first.
        Intrinsics.checkNotNullParameter((Scope) $this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter((ParametersHolder) obj, "it");
        // FeedbackRepository must be bound without a qualifier, or resolution fails when the view
        // model is created.
        return new RepoHolderB((FeedbackRepository) ((Scope) $this$viewModel).get(Reflection.getOrCreateKotlinClass(FeedbackRepository.class), null, null));
    }
}
