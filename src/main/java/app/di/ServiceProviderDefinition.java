package app.di;

import app.config.ConfigProvider;
import bg.Function2;
import cg.Intrinsics;
import cg.Lambda;
import ho.ParametersHolder;
import ko.Scope;

/**
 * Provides the log sink from the captured ConfigProvider as a single. It is read on first
 * resolution and stored thereafter.
 */
public final class ServiceProviderDefinition extends Lambda implements Function2 {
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
        // Nothing is resolved from the scope here.
        return this.$source.getLogSink();
    }
}
