/*
 * Unlike the other definitions, this lambda carries state: the ConfigProvider given to its
 * constructor is kept in $source, and each invoke null-checks the scope and parameters holder and
 * returns that provider's getCertificate result.
 */
package app.di;

import app.config.ConfigProvider;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Provides the certificate from the captured ConfigProvider as a single. It is read once, on first
 * resolution of the single.
 */
public final class BaseConfigDefinition extends Lambda implements Function2 {
    /**
     * Must be non-null by the time the single is first resolved, or the getCertificate call
     * throws.
     */
    public final ConfigProvider $source;

    public BaseConfigDefinition(ConfigProvider $source) {
        super(2);
        this.$source = $source;
    }

    @Override
    public final Object invoke(Object scope, Object parameters) {
        Scope $this$single = (Scope) scope;
        ParametersHolder it = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // A later change to what getCertificate returns is not reflected in the already created
        // single.
        return this.$source.getCertificate();
    }
}
