/*
 * Koin definition that wraps two values in a DomainProvider: the ConfigProvider handed to its
 * constructor and a DomainRepository resolved from the receiver scope. Every DomainProvider this
 * object creates shares the same captured provider. The repository lookup, by contrast, runs again
 * on each invocation.
 */
package app.di;

import app.config.ConfigProvider;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import com.evnozo.core.repository.DomainProvider;
import com.evnozo.core.repository.DomainRepository;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Holds a ConfigProvider captured when the definition was created, instead of resolving one from
 * the scope. Each single therefore uses the instance passed in here.
 */
public final class DomainProviderDefinition extends Lambda implements Function2 {
    /**
     * Passed as the first DomainProvider constructor argument; nothing here checks it for null.
     */
    public final ConfigProvider $source;

    public DomainProviderDefinition(ConfigProvider $source) {
        super(2);
        this.$source = $source;
    }

    @Override
    public final Object invoke(Object scope, Object parameters) {
        Scope $this$single = (Scope) scope;
        ParametersHolder it = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // Only DomainRepository is resolved from the scope; the captured ConfigProvider is passed
        // through as is.
        return new DomainProvider(this.$source, (DomainRepository) $this$single.get(Reflection.getOrCreateKotlinClass(DomainRepository.class), null, null));
    }
}
