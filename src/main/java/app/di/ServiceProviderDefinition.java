/*
 * Koin definition that, unlike the INSTANCE-based definitions, closes over a ConfigProvider given
 * at construction. Each invoke returns that provider's server settings without consulting the
 * scope.
 */
package app.di;

import app.config.ConfigProvider;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ServiceProviderDefinition extends Lambda implements Function2 {
    /**
     * Set once in the constructor and read on every invoke, so each result comes from this same
     * provider.
     */
    public final ConfigProvider $source;

    public ServiceProviderDefinition(ConfigProvider $source) {
        super(2);
        this.$source = $source;
    }

    @Override
    public final Object invoke(Object scope, Object parameters) {
        Scope $this$single = (Scope) scope;
        ParametersHolder it = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        return this.$source.getServerSettings();
    }
}
