/*
 * Koin definition that ignores its scope and parameters and returns the ConfigProvider passed to
 * its constructor. The provider therefore comes from whoever builds this definition, not from the
 * container. On every call, invoke casts and null-checks its two arguments before returning.
 */
package app.di;

import app.config.ConfigProvider;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Exposes the ConfigProvider captured at construction as a single. Every resolution returns that
 * same object, never a new one.
 */
public final class ConfigProviderDefinition extends Lambda implements Function2 {
    /**
     * The constructor stores this as given and never checks it, so invoke returns exactly what was
     * passed in.
     */
    public final ConfigProvider $source;

    public ConfigProviderDefinition(ConfigProvider $source) {
        // Arity 2 matches Function2: the receiver Scope and the ParametersHolder.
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
        return this.$source;
    }
}
