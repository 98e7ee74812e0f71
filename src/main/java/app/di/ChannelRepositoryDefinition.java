/*
 * Koin single body: invoke null-checks its two arguments, then resolves the ConfigProvider and the
 * core ChannelRepository from the scope and wraps them in the app-side repository class of the
 * same simple name. The core interface comes from whatever the scope binds to it.
 */
package app.di;

import app.config.ConfigProvider;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import com.evnozo.core.repository.ChannelRepository;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds app.model.async.ChannelRepository, which shares its simple name with the imported core
 * ChannelRepository interface. The fully qualified name keeps the two apart.
 */
public final class ChannelRepositoryDefinition extends Lambda implements Function2 {
    public static final ChannelRepositoryDefinition INSTANCE = new ChannelRepositoryDefinition();

    public ChannelRepositoryDefinition() {
        // Arity 2: scope and parameters.
        super(2);
    }

    @Override
    public final Object invoke(Object scope, Object parameters) {
        Scope $this$single = (Scope) scope;
        ParametersHolder it = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        // The parameters holder is checked but not read.
        Intrinsics.checkNotNullParameter(it, "it");
        // The second argument is the core ChannelRepository interface resolved from the scope.
        return new app.model.async.ChannelRepository((ConfigProvider) $this$single.get(Reflection.getOrCreateKotlinClass(ConfigProvider.class), null, null), (ChannelRepository) $this$single.get(Reflection.getOrCreateKotlinClass(ChannelRepository.class), null, null));
    }
}
