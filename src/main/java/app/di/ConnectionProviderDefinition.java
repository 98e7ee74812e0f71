package app.di;

import app.config.ConfigProvider;
import bg.Function2;
import cg.Intrinsics;
import cg.Lambda;
import ho.ParametersHolder;
import ko.Scope;

/**
 * Provides the route rules from the captured ConfigProvider as a single. The rules are read once,
 * when the single is first created.
 */
public final class ConnectionProviderDefinition extends Lambda implements Function2 {
    public final ConfigProvider $source;

    public ConnectionProviderDefinition(ConfigProvider $source) {
        super(2);
        this.$source = $source;
    }

    @Override
    public final Object invoke(Object scope, Object parameters) {
        Scope $this$single = (Scope) scope;
        ParametersHolder it = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // Later changes to the rules are not seen by holders of the single.
        return this.$source.getRouteRules();
    }
}
