/*
 * Koin view model body: invoke null-checks the scope and parameters holder and returns a new
 * CachePingModel built over the scope's unqualified ChannelRepository.
 */
package app.di;

import app.ping.CachePingModel;
import com.evnozo.core.repository.ChannelRepository;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * View model factory that builds a CachePingModel over the same unqualified ChannelRepository
 * binding that SinglePingModel uses.
 */
public final class CachePingModelDefinition extends Lambda implements Function2 {
    public static final CachePingModelDefinition INSTANCE = new CachePingModelDefinition();

    public CachePingModelDefinition() {
        // Arity 2, matching Function2.
        super(2);
    }

    @Override
    public final Object invoke(Object $this$viewModel, Object obj) {
        Intrinsics.checkNotNullParameter((Scope) $this$viewModel, "$this$viewModel");
        // Only checked; no injection parameter reaches CachePingModel, and the null third argument
        // forwards none to the repository's definition.
        Intrinsics.checkNotNullParameter((ParametersHolder) obj, "it");
        // Both ping models get the ChannelRepository instance from the scope, so its state is
        // visible to both.
        return new CachePingModel((ChannelRepository) ((Scope) $this$viewModel).get(Reflection.getOrCreateKotlinClass(ChannelRepository.class), null, null));
    }
}
