/*
 * Supplies a SinglePingModel: invoke takes the Koin scope and parameters, resolves
 * ChannelRepository by type in that scope and returns a new SinglePingModel around it.
 */
package app.di;

import app.ping.SinglePingModel;
import com.evnozo.core.repository.ChannelRepository;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * View model factory that builds a SinglePingModel from the unnamed ChannelRepository binding in
 * the resolving scope.
 */
public final class SinglePingModelDefinition extends Lambda implements Function2 {
    /**
     * No state, so the single instance is shared.
     */
    public static final SinglePingModelDefinition INSTANCE = new SinglePingModelDefinition();

    public SinglePingModelDefinition() {
        // Arity 2 matches invoke's scope and parameters.
        super(2);
    }

    @Override
    public final Object invoke(Object $this$viewModel, Object obj) {
        // Casting before the check means a receiver of the wrong type fails with
        // ClassCastException, not with a null-parameter error.
        Intrinsics.checkNotNullParameter((Scope) $this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter((ParametersHolder) obj, "it");
        // ChannelRepository must be registered without a qualifier, or this lookup fails when the
        // view model is requested.
        return new SinglePingModel((ChannelRepository) ((Scope) $this$viewModel).get(Reflection.getOrCreateKotlinClass(ChannelRepository.class), null, null));
    }
}
