/*
 * Supplies a Koin single whose value is the route rules read from a ConfigProvider captured at
 * construction; the scope and parameters are only null-checked.
 */
package app.di;

import app.config.ConfigProvider;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Provides the route rules from the captured ConfigProvider as a single. The rules are read once,
 * when the single is first created.
 */
public final class SettingsStoreDefinition extends Lambda implements Function2 {
    /**
     * Set once by the constructor, so each definition instance reads from its own provider.
     */
    public final ConfigProvider $source;

    public SettingsStoreDefinition(ConfigProvider $source) {
        // Arity 2 for the scope and parameters that invoke takes.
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
